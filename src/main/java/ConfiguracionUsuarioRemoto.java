import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/////////////////////////////////////////////////////////////////////////////
////////////// C o n f i g u r a c i o n U s u a r i o R e m o t o /////////
/////////////////////////////////////////////////////////////////////////////
//Configurar un usuario y su clave en los dispositivos seleccionados,
//con la tabla y las conexiones Telnet del Multi-Telnet.
/////////////////////////////////////////////////////////////////////////////
class ConfiguracionUsuarioRemoto extends EjecucionScript
{
	/////////////////////////////////////////////////////////////////////////////
	////////////////////////// C o n s t r u c t o r ///////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	public ConfiguracionUsuarioRemoto()
	{
		//Nombre de la ventana
		setTitle("Usuarios en dispositivos");
		
		final JTextField JTUsuario=new JTextField("",12);
		final JPasswordField JTClave=new JPasswordField("",12);
		JButton JBAplicar=new JButton("Aplicar");
		JBAplicar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(JTUsuario.getText().length()>0 && JTClave.getText().length()>0)
				{
					try
					{
						//Escribir el script que configura el usuario y ejecutarlo.
						new File("Script").mkdirs();
						new File("Script/Usuarios.txt").delete();
						RandomAccessFile archivo=new RandomAccessFile("Script/Usuarios.txt","rw");
						archivo.writeBytes("configure terminal\r\n");
						archivo.writeBytes("username "+JTUsuario.getText()+" password "+JTClave.getText()+"\r\n");
						archivo.writeBytes("end\r\nwrite memory\r\nexit\r\n");
						archivo.close();
						Ejecutar("Usuarios");
					}
					catch(IOException e){}
				}
			}
		});
		
		//Cambiar la selección de script por los datos del usuario.
		JPnorte.removeAll();
		JPnorte.add(new JLabel("Usuario:"));
		JPnorte.add(JTUsuario);
		JPnorte.add(new JLabel("Clave:"));
		JPnorte.add(JTClave);
		JPnorte.add(JBAplicar);
	}
}
