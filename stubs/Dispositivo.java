/////////////////////////////////////////////////////////////////////////////
//Sustituto (stand-in) de un dispositivo de red al estilo Cisco (router o switch),
//para usar el programa sin equipos reales; no es un dispositivo ni lo reproduce.
//Atiende Telnet en <ip>:23 (cualquier 127.x.x.x, así pueden correr varios a la vez):
//usuario (si se dio), clave de lectura, "ena" y clave de escritura; luego
//show running-config, configure terminal, terminal length 0, write memory, exit.
//Al salir de la configuración con cambios envía "%SYS-5-CONFIG_I" por UDP desde
//<ip> al puerto 514 de la dirección de syslog (-Dsyslog=..., por omisión 127.0.0.1).
//Uso: java [-Dsyslog=127.0.0.1] stubs/Dispositivo.java <ip> <hostname> <clave lectura> <clave escritura> [usuario]
/////////////////////////////////////////////////////////////////////////////
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

class Dispositivo
{
	String Ip,Hostname,Clave1,Clave2,Usuario;
	List<String> Configuracion=new ArrayList<String>();
	
	public static void main(String[] args) throws IOException
	{
		Dispositivo dispositivo=new Dispositivo();
		dispositivo.Ip=args[0];
		dispositivo.Hostname=args[1];
		dispositivo.Clave1=args[2];
		dispositivo.Clave2=args[3];
		dispositivo.Usuario=args.length>4?args[4]:null;
		ServerSocket servidor=new ServerSocket(23,50,InetAddress.getByName(dispositivo.Ip));
		System.out.println("Dispositivo "+dispositivo.Hostname+" escuchando en "+dispositivo.Ip+":23");
		while(true)
		{
			dispositivo.new Sesion(servidor.accept()).start();
		}
	}
	
	//Configuración en ejecución: hostname, líneas configuradas y "end".
	synchronized String Mostrar()
	{
		String texto="hostname "+Hostname+"\r\n";
		for(String linea:Configuracion)
			texto+=linea+"\r\n";
		return texto+"end\r\n";
	}
	
	//Guardar una línea de configuración; retorna si algo cambió.
	synchronized boolean Configurar(String linea)
	{
		if(linea.toLowerCase().startsWith("hostname "))
		{
			Hostname=linea.substring(9).trim();
			return true;
		}
		if(linea.toLowerCase().startsWith("no "))
			return Configuracion.remove(linea.substring(3).trim());
		if(Configuracion.contains(linea))
			return false;
		String[] campos=linea.split(" +");
		if(campos[0].equalsIgnoreCase("username")&&campos.length>1)
			Configuracion.removeIf(l->l.startsWith("username "+campos[1]+" "));
		Configuracion.add(linea);
		return true;
	}
	
	//Mensaje de syslog por el cambio de configuración, enviado desde la IP del dispositivo.
	void EnviarSyslog() throws IOException
	{
		byte[] mensaje="<189>%SYS-5-CONFIG_I: Configured from console by vty0".getBytes("US-ASCII");
		DatagramSocket s=new DatagramSocket(new InetSocketAddress(Ip,0));
		s.send(new DatagramPacket(mensaje,mensaje.length,InetAddress.getByName(System.getProperty("syslog","127.0.0.1")),514));
		s.close();
	}
	
	//Una sesión Telnet.
	class Sesion extends Thread
	{
		Socket s;
		InputStream entrada;
		OutputStream salida;
		boolean UltimoCR=false;
		
		Sesion(Socket socket) throws IOException
		{
			s=socket;
			entrada=s.getInputStream();
			salida=s.getOutputStream();
		}
		
		//Leer una línea terminada en "\r", "\n" o "\r\n"; null al cerrar el cliente.
		String Leer() throws IOException
		{
			StringBuilder linea=new StringBuilder();
			int c;
			while((c=entrada.read())!=-1)
			{
				if(c=='\n'&&UltimoCR)
				{
					UltimoCR=false;
					continue;
				}
				UltimoCR=(c=='\r');
				if(c=='\r'||c=='\n')
					return linea.toString();
				linea.append((char)c);
			}
			return linea.length()>0?linea.toString():null;
		}
		
		void Escribir(String texto) throws IOException
		{
			salida.write(texto.getBytes("ISO-8859-1"));
			salida.flush();
		}
		
		//Leer una línea de ingreso y compararla con la esperada.
		boolean Ingreso(String pedido,String esperado,boolean eco) throws IOException
		{
			Escribir(pedido);
			String linea=Leer();
			Escribir((eco&&linea!=null?linea:"")+"\r\n");
			return esperado.equals(linea);
		}
		
		public void run()
		{
			try
			{
				if((Usuario!=null&&!Ingreso("Username: ",Usuario,true))||!Ingreso("Password: ",Clave1,false)
					||!Ingreso(Hostname+">","ena",true)||!Ingreso("Password: ",Clave2,false))
					Escribir("% Bad passwords\r\n");
				else
					Comandos();
				//Terminar la sesión: dejar de escribir, pero leer hasta que el cliente cierre.
				s.shutdownOutput();
				while(entrada.read()!=-1);
				s.close();
			}
			catch(IOException e){}
		}
		
		void Comandos() throws IOException
		{
			boolean configuracion=false,cambio=false;
			String linea;
			while((linea=Leer())!=null)
			{
				String comando=linea.trim().toLowerCase();
				synchronized(Dispositivo.this)
				{
					Escribir(Hostname+(configuracion?"(config)#":"#")+linea+"\r\n");
				}
				if(comando.equals(""))
					continue;
				if(configuracion)
				{
					if(comando.equals("end")||comando.equals("exit"))
					{
						configuracion=false;
						if(cambio)
							EnviarSyslog();
						cambio=false;
					}
					else if(Configurar(linea.trim()))
						cambio=true;
				}
				else if(comando.equals("show running-config"))
					Escribir(Mostrar());
				else if(comando.equals("configure terminal"))
					configuracion=true;
				else if(comando.equals("write memory"))
					Escribir("[OK]\r\n");
				else if(comando.equals("exit"))
					return;
				else if(!comando.equals("terminal length 0"))
					Escribir("% Invalid input detected\r\n");
			}
		}
	}
}
