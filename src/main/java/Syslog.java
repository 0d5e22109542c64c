import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/////////////////////////////////////////////////////////////////////////////
////////////////////////////// S y s l o g /////////////////////////////////
/////////////////////////////////////////////////////////////////////////////
//Servidor de Syslog: recibir, almacenar y mostrar los mensajes de los dispositivos.
/////////////////////////////////////////////////////////////////////////////
class Syslog extends JInternalFrame implements Runnable
{
	//Variables y objetos declarados.
	Thread Hilo=null;
	BuscarNodos buscarnodos=null;
	String Leer=null;
	JTextArea JTtexto=null;
	JTextField JTFiltro=null;
	JCheckBox JCFiltro=null;
	DatagramSocket s=null;
	
	/////////////////////////////////////////////////////////////////////////////
	////////////////////////// C o n s t r u c t o r ///////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	public Syslog()
	{
		//Nombre de la ventana
		setTitle("Servidor de Syslog");
		
		//Instancias a objetos declarados anteriormente.
		buscarnodos=new BuscarNodos();
		
		JPanel JPprincipal=new JPanel(new FlowLayout(FlowLayout.CENTER));
		JPanel JPcentro=new JPanel(new BorderLayout(5,5));
		JPanel JPnorte=new JPanel(new FlowLayout(FlowLayout.CENTER));
		final JToggleButton JTBIniciarSyslog=new JToggleButton("Syslog Inactivo");
		JTBIniciarSyslog.setPreferredSize(new Dimension(120,24));
		JTBIniciarSyslog.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(JTBIniciarSyslog.isSelected())
				{
					start();
					JTBIniciarSyslog.setText("Syslog Activo");
				}
				else
				{
					stop();
					JTBIniciarSyslog.setText("Syslog Inactivo");
				}
			}
		});
		JButton JBLimpiar=new JButton("Limpiar Syslog en línea");
		JBLimpiar.setPreferredSize(new Dimension(180,24));
		JBLimpiar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				JTtexto.setText("");
			}
		});
		JLabel JLfiltro=new JLabel("Filtro:",JLabel.LEFT);
		JTFiltro=new JTextField("",12);
		JTtexto=new JTextArea("",19,10);
		JCFiltro=new JCheckBox("Aplicar");
		JScrollPane JSPtexto=new JScrollPane(JTtexto);
		JSPtexto.setPreferredSize(new Dimension(550,500));
		
		//Cargar la interfaz.
		JPnorte.add(JTBIniciarSyslog);
		JPnorte.add(JBLimpiar);
		JPnorte.add(JLfiltro);
		JPnorte.add(JTFiltro);
		JPnorte.add(JCFiltro);
		JPcentro.add("Center",JSPtexto);
		JPprincipal.add("Center",JPcentro);
		getContentPane().add("North",JPnorte);
		getContentPane().add("Center",JPprincipal);
	}
	/////////////////////////////////////////////////////////////////////////////////
	//////////////////// M e t o d o  s t a r t s   y   s t o p s //////////////////
	/////////////////////////////////////////////////////////////////////////////////
	//Iniciar el hilo del servidor, creándolo si es nulo, y detenerlo.
	/////////////////////////////////////////////////////////////////////////////////
	public void start()
	{
		if(Hilo==null)
		{
			Hilo=new Thread(this);
		}
		Hilo.start();
	};
	public void stop()
	{
		if(Hilo!=null)
		{
			Hilo.stop();
			s.close();
			Hilo=null;
		}
	};
	/////////////////////////////////////////////////////////////////////////////
	////////////////////////////// R u n ///////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	//Ejecutar el método.
	/////////////////////////////////////////////////////////////////////////////
	public void run()
	{
		Ejecutar();
	}
	/////////////////////////////////////////////////////////////////////////////
	////////////////////////// E j e c u t a r /////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	//Leer los mensajes que llegan al servidor, clasificandolos de a cuerdo a su IP.
	/////////////////////////////////////////////////////////////////////////////
	public void Ejecutar()
	{
		try
		{
			s = new DatagramSocket(514);
			Leer="";
			while (true)
			{
				//Leer lo que se reciba.
				byte buf[] = new byte[256];
		   		DatagramPacket p = new DatagramPacket(buf, buf.length);
		   		Thread.sleep(100);
		   		s.receive(p);
		   		String Host=p.getAddress().toString();
		   		Host=Host.substring(Host.indexOf("/")+1,Host.length());
		   		//Tomar solo la información necesaria del mensaje: evento ocurrido.
		   		Leer = new String (p.getData(), 0);
		   		Leer=Leer.substring(Leer.indexOf("%")+1,Leer.indexOf(0));
		   		
		   		//Clasificar el mensaje.
		   		String Red=buscarnodos.TraerNodo(Host);
		   		
		   		if(!Red.equals(Host))
		   		{
		   			List Campos=new ArrayList();
		   			StringTokenizer R=new StringTokenizer(Red,",");
		   			int I=0;
		   			
		   			while(R.hasMoreTokens())
		   			{
		   				Campos.add(I,R.nextToken());
		   				I++;
		   			}
		   			
		   			//Asignar la red.
		   			String NombreRed=Campos.get(0).toString();
		   			NombreRed=NombreRed.substring(NombreRed.indexOf("(")+1,NombreRed.indexOf(")"));
		   			
		   			//Asignar el enlace.
		   			String NombreEnlace=Campos.get(1).toString();
		   			
		   			//Crear el directorio donde se guarda la información.
		   			File archivo=new File("Redes/"+NombreRed+"/Enlaces/"+NombreEnlace+"/Syslog");
		   			archivo.mkdirs();
		   			
		   			//Capturar la hora en la cual se detecto el mensaje.
		   			Date D=new Date();
		   			
		   			//Crear el nombre del archivo donde se almacena el mensaje de acuerdo a la fecha actual.
		   			int MesInt=Math.abs(D.getMonth()+1);
		   			String MesString=""+MesInt;
		   			if(MesInt<10)
		   				MesString="0"+MesInt;
		   			int DiaInt=Math.abs(D.getDate());
		   			String DiaString=""+DiaInt;
		   			if(DiaInt<10)
		   				DiaString="0"+DiaInt;
		   			int AnoInt=Math.abs(D.getYear()+1900);
		   			String AnoString=""+AnoInt;
		   			String Fecha=MesString+"-"+DiaString+"-"+AnoString+"(0-0-0)";
		   			//Dormir el hilo por 10 milisegundos.
		   			Thread.sleep(10);
		   			RandomAccessFile Syslogger=new RandomAccessFile("Redes/"+NombreRed+"/Enlaces/"+NombreEnlace+"/Syslog/"+Fecha+".txt","rw");
		   			int esta=0;
		   			String actual=null;
		   			//Agregar el mensaje solo si no está ya en el archivo.
		   			while((actual=Syslogger.readLine())!=null)
		   			{
		   				if(actual.indexOf(Leer)!=-1)
		   				{
		   					esta=1;
		   					break;
		   				}
		   			}
		   			if(esta==0)
		   			{
		   				Syslogger.seek(Syslogger.length());
			   			Syslogger.writeBytes(Leer+"\r\n");
		   			}
		   			Syslogger.close();
		   		
		   			//El mensaje que se despliega.
	   				String MensajeActual=D+","+NombreRed+","+NombreEnlace+","+Host+","+Leer;
	   				
		   			if(JCFiltro.isSelected())
	        		{
	        			if(MensajeActual.indexOf(JTFiltro.getText())!=-1)
	        			{
	        				JTtexto.append(MensajeActual+"\r\n");
	        			}
	        		}
	        		else
	        		{
	                	JTtexto.append(MensajeActual+"\r\n");
	        		}
		   			//Si cambió la configuración del dispositivo, guardar la configuración actual.
		   			if(Leer.indexOf("SYS-5-CONFIG_I:")!=-1)
		   			{
		   				Telnet nuevaconexion=new Telnet(NombreRed,NombreEnlace,Host,Campos.get(3).toString(),Campos.get(4).toString(),Campos.get(5).toString(),null,null,0);
		   				nuevaconexion.start();
		   			}
		   		}
		   		
		   		Leer="";
			}
		}
		catch(IOException i){}
		catch(InterruptedException i){}
	}
}
