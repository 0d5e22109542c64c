import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Date;
import java.util.StringTokenizer;

/////////////////////////////////////////////////////////////////////////////
////////////////////////////// T e l n e t /////////////////////////////////
/////////////////////////////////////////////////////////////////////////////
//Conexión Telnet a un dispositivo para ejecutar un script y guardar su salida.
/////////////////////////////////////////////////////////////////////////////
class Telnet extends Thread
{
	//Definir las variables y objetos.
	String Red;
	String Nombre;
	String Ip;
	String Usuario;
	String Clave1;
	String Clave2;
	String TituloComando;
	String SInicio;
	TablaMia Tabla;
	int Fila;
	int NumeroReintentos;
	boolean Permitir = false;
	
	/////////////////////////////////////////////////////////////////////////////
	//////////////////////// C o n s t r u c t o r //////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	public Telnet(String red, String nombre, String ip, String usuario, String clave1, String clave2, String tituloComando, TablaMia tabla, int fila)
	{
		Red=red;
		Nombre=nombre;
		Ip=ip;
		Usuario=usuario;
		Clave1=clave1;
		Clave2=clave2;
		TituloComando=tituloComando;
		Tabla=tabla;
		Fila=fila;
	};
	
	/////////////////////////////////////////////////////////////////////////////
	///////////////////////// R u n //////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	//Ejecutar cada Thread, en este caso las diferentes conexiones Telnet.
	/////////////////////////////////////////////////////////////////////////////
	public void run()
	{
		try
		{
			Thread.sleep(1);
			Ejecutar(Red,Nombre,Ip,Usuario,Clave1,Clave2,TituloComando,Tabla,Fila);
		}
		catch(InterruptedException i){}
	};
	
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////// E j e c u t a r /////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	//Generar las diferentes conexiones Telnet.
	/////////////////////////////////////////////////////////////////////////////
	public void Ejecutar(String Red,String Nombre, String Ip, String Usuario, String Clave1, String Clave2, String TituloComando, TablaMia Tabla, int Fila)
	{
    	try
    	{
    		Socket cr=new Socket(Ip,23);
    		DataOutputStream salida = new DataOutputStream(cr.getOutputStream());
			DataInputStream  entrada =new DataInputStream(cr.getInputStream());
			if(Tabla!=null)
			{
				Tabla.setValueAt("Trabajando",Fila,3);
			}
			//Leer los comandos del script indicado, si lo hay; si no, obtener la configuración.
			String Comando="";
			String Script="";
			if(TituloComando!=null)
			{
				RandomAccessFile archivo = new RandomAccessFile("Script/"+TituloComando+".txt","r");
				String cadena="";
				while((cadena=archivo.readLine())!=null)
				{
					Comando=Comando+cadena+"%";
				}
				Script=Comando.substring(0,Comando.length()-1);
				archivo.close();
			}
			else
			{
				TituloComando="Configuración";
				Script="show running-config%exit";
			}
			//Capturar la hora actual.
   			Date D=new Date();
			
			//Crear el nombre del archivo donde se almacena la salida de acuerdo a la fecha y hora actual.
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
   			//Colocar 0 adelante si es menor de 10
   			int HorasInt=D.getHours();
   			String HorasString=""+HorasInt;
   			if(HorasInt<10)
   				HorasString="0"+HorasInt;
   			int MinutosInt=D.getMinutes();
   			String MinutosString=""+MinutosInt;
   			if(MinutosInt<10)
   				MinutosString="0"+MinutosInt;
   			int SegundosInt=D.getSeconds();
   			String SegundosString=""+SegundosInt;
   			if(SegundosInt<10)
   				SegundosString="0"+SegundosInt;
   			String Fecha=MesString+"-"+DiaString+"-"+AnoString+"("+HorasString+"-"+MinutosString+"-"+SegundosString+")";
   			
   			//Fecha para configuraciones
   			String[] Meses={"January","February","March","April","May","June","July","August","September","October","November","December"};
   			String FechaConfig=HorasString+":"+MinutosString+":"+SegundosString+" "+DiaInt+" "+Meses[MesInt-1]+" "+AnoString;
   			
   			//Crear directorios y achivo donde se guardará la información
   	  		File archivo0=new File("Redes/"+Red+"/Enlaces");
   			archivo0.mkdirs();
   			File archivo=new File("Redes/"+Red+"/Enlaces/"+Nombre+"/"+TituloComando);
   			archivo.mkdirs();
   			File archivo1=new File("Redes/"+Red+"/Enlaces/"+Nombre+"/"+TituloComando+"/"+Fecha+".txt");
   			archivo1.createNewFile();
   			
   			FileOutputStream Salida = new FileOutputStream(archivo1);
			DataOutputStream SalidaTodo = new DataOutputStream (Salida);
			
			//Conexión basica; el usuario "%" es un dispositivo sin usuario
			if (!Usuario.equals("")&&!Usuario.equals("%"))
			{
				salida.writeBytes(Usuario+'\r');
			}
			salida.writeBytes(Clave1+'\r');
		    salida.writeBytes("ena"+'\r');
		    salida.writeBytes(Clave2+'\r');
		    salida.writeBytes("terminal length 0"+'\r');
		    salida.writeBytes("set length 0"+'\r');
			
		    //Enviar los comandos del script.
			StringTokenizer Sin=new StringTokenizer(Script,"%");
			int i=0;
			while(Sin.hasMoreTokens())
		    {
				String Cdato=Sin.nextToken();
				//Tomar el parametro t como la fecha actual.
				if(Cdato.toLowerCase().indexOf("<t>")!=-1)
					Cdato=Cdato.substring(0,Cdato.indexOf("<t>"))+" "+FechaConfig;
				
				//Enviar el comando.
				salida.writeBytes(Cdato+"\r\n");
				if(Cdato.toLowerCase().indexOf("clear")!=-1)
				{
					salida.writeBytes("\r\n");
					salida.writeBytes("\r\n");
				}
				//Guardar el comando inicio.
				if(i==0)
					SInicio=Cdato;
				i++;
		    }
			
			String linea;
			while((linea=entrada.readLine())!=null)
			{
				Thread.sleep(1);
				//Iniciar la escritura en el archivo a partir del primer comando enviado.
				if(linea.endsWith(SInicio))
				{
					Permitir=true;
				}
				
				if(Permitir)
				{
					SalidaTodo.writeBytes(linea+"\r\n");
				}
				if(linea.indexOf(")#")!=-1||linea.startsWith("end")||linea.endsWith("#")||linea.endsWith("(enable)"))
					salida.writeBytes("Exit\r\n");
			}
			
			if(Tabla!=null)
			{
				Tabla.setValueAt("Finalizado",Fila,3);
			}
			SalidaTodo.close();
			Salida.close();
			salida.close();
			entrada.close();
			cr.close();
    	}
    	catch(InterruptedException i){}
        catch(ConnectException e)
        {
        	if(NumeroReintentos>10)
        	{
        		if(Tabla!=null)
        		{
           			Tabla.setValueAt("No fue posible alcanzar el dispositivo",Fila,3);
        		}
        	}
        	else
        	{
        		Telnet conexion=new Telnet(Red,Nombre,Ip,Usuario,Clave1,Clave2,TituloComando,Tabla,Fila);
        		conexion.Veces(NumeroReintentos+1);
        		conexion.run();
        	}
        }
        catch(Exception e)
        {
        	if(NumeroReintentos>10)
        	{
        		if(Tabla!=null)
        		{
	       			Tabla.setValueAt("No fue posible alcanzar el dispositivo",Fila,3);
        		}
        	}
        	else
        	{
        		Telnet conexion=new Telnet(Red,Nombre,Ip,Usuario,Clave1,Clave2,TituloComando,Tabla,Fila);
        		conexion.Veces(NumeroReintentos+1);
        		conexion.run();
        	}
        }
    };
    public void Veces(int intentos)
    {
    	NumeroReintentos=intentos;
    }
}
