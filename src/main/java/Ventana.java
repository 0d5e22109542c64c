import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/////////////////////////////////////////////////////////////////////////////
////////////////////////////// V e n t a n a ///////////////////////////////
/////////////////////////////////////////////////////////////////////////////
//Realizar las diferentes acciones que se pueden hacer en el aplicativo.
/////////////////////////////////////////////////////////////////////////////
class Ventana extends JFrame
{
	//Variables y objetos declaradas.
	ConfiguracionClavesGenericas configuracionclavesgenericas=null;
	ConfiguracionRedes configuracionredes=null;
	EjecucionScript ejecucionscript=null;
	CreacionScript creacionscript=null;
	DatosAlmacenados datosalmacenados=null;
	Modular modular=null;
	Claves claves=null;
	Syslog syslog=null;
	ConfiguracionUsuario configuracionusuario=null;
	ConfiguracionUsuarioRemoto configuracionusuarioremoto=null;
	JDesktopPane Escritorio=null;
	
	/////////////////////////////////////////////////////////////////////////////
	///////////////////////// C o n s t r u c t o r ////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	public Ventana(String titulo)
	{
		super(titulo);
		
		Escritorio=new JDesktopPane();
		getContentPane().add("Center",Escritorio);
		
		//Crear barra superior
		JMenuBar barra=new JMenuBar();
		JMenu datos=new JMenu("Datos almacenados");
		JMenuItem informacion=new JMenuItem("Información almacenada");
		informacion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(datosalmacenados==null)
				{
					datosalmacenados=new DatosAlmacenados();
					datosalmacenados.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					datosalmacenados.setBounds(100,100,600,600);
					datosalmacenados.setClosable(true);
					Escritorio.add(datosalmacenados);
				}
				datosalmacenados.setVisible(true);
			}
		});
		datos.add(informacion);
		barra.add(datos);
		
		JMenu configuracion=new JMenu("Configuración");
		JMenuItem redes=new JMenuItem("Redes");
		redes.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(configuracionredes==null)
				{
					configuracionredes=new ConfiguracionRedes();
					configuracionredes.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					configuracionredes.setBounds(100,100,600,600);
					configuracionredes.setClosable(true);
					Escritorio.add(configuracionredes);
				}
				configuracionredes.setVisible(true);
			}
		});
		JMenuItem script=new JMenuItem("Script");
		script.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(creacionscript==null)
				{
					creacionscript=new CreacionScript();
					creacionscript.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					creacionscript.setBounds(100,100,600,540);
					creacionscript.setClosable(true);
					Escritorio.add(creacionscript);
				}
				creacionscript.setVisible(true);
			}
		});
		JMenuItem usuario=new JMenuItem("Usuario");
		usuario.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(configuracionusuario==null)
				{
					configuracionusuario=new ConfiguracionUsuario();
					configuracionusuario.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					configuracionusuario.setBounds(100,100,600,600);
					configuracionusuario.setClosable(true);
					Escritorio.add(configuracionusuario);
				}
				configuracionusuario.setVisible(true);
			}
		});
		configuracion.add(script);
		configuracion.add(redes);
		configuracion.add(usuario);
		
		JMenu herramientas=new JMenu("Herramientas");
		JMenuItem multitelnet=new JMenuItem("Multi-Telnet");
		multitelnet.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(ejecucionscript==null)
				{
					ejecucionscript=new EjecucionScript();
					ejecucionscript.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					ejecucionscript.setBounds(100,100,600,600);
					ejecucionscript.setClosable(true);
					Escritorio.add(ejecucionscript);
				}
				ejecucionscript.setVisible(true);
			}
		});
		herramientas.add(multitelnet);
		
		JMenuItem claves=new JMenuItem("Claves");
		claves.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(Ventana.this.claves==null)
				{
					Ventana.this.claves=new Claves();
					Ventana.this.claves.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					Ventana.this.claves.setBounds(100,100,400,300);
					Ventana.this.claves.setClosable(true);
					Escritorio.add(Ventana.this.claves);
				}
				Ventana.this.claves.setVisible(true);
			}
		});
		herramientas.add(claves);
	
		JMenuItem syslog=new JMenuItem("Syslog");
		syslog.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(Ventana.this.syslog==null)
				{
					Ventana.this.syslog=new Syslog();
					Ventana.this.syslog.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					Ventana.this.syslog.setBounds(100,100,600,600);
					Ventana.this.syslog.setClosable(true);
					Escritorio.add(Ventana.this.syslog);
				}
				Ventana.this.syslog.setVisible(true);
			}
		});
		herramientas.add(syslog);
		
		JMenuItem usuarioremoto=new JMenuItem("Usuarios en dispositivos");
		usuarioremoto.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(configuracionusuarioremoto==null)
				{
					configuracionusuarioremoto=new ConfiguracionUsuarioRemoto();
					configuracionusuarioremoto.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					configuracionusuarioremoto.setBounds(100,100,600,600);
					configuracionusuarioremoto.setClosable(true);
					Escritorio.add(configuracionusuarioremoto);
				}
				configuracionusuarioremoto.setVisible(true);
			}
		});
		herramientas.add(usuarioremoto);
		
		JMenu ayuda=new JMenu("Ayuda");
		JMenuItem creditos=new JMenuItem("Creditos");
		creditos.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(modular==null)
				{
					modular=new Modular();
					modular.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
					modular.setBounds(100,100,600,600);
					modular.setClosable(true);
					Escritorio.add(modular);
				}
				modular.setVisible(true);
			}
		});
		ayuda.add(creditos);
		
		barra.add(configuracion);
		barra.add(herramientas);
		barra.add(ayuda);
		
		setJMenuBar(barra);
		//Terminar la ejecución
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		//Validar la interfaz
		getContentPane().validate();
	};
}
