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
	int I;
	int NumeroReintentos;
	boolean Permitir = false;
	
	/////////////////////////////////////////////////////////////////////////////
	//////////////////////// C o n s t r u c t o r //////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	public Telnet(String P1, String P2, String P3, String P4, String P5, String P6, String P7, TablaMia P8, int P9)
	{
		Red=P1;
		Nombre=P2;
		Ip=P3;
		Usuario=P4;
		Clave1=P5;
		Clave2=P6;
		TituloComando=P7;
		Tabla=P8;
		I=P9;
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
			Ejecutar(Red,Nombre,Ip,Usuario,Clave1,Clave2,TituloComando,Tabla,I);
		}
		catch(InterruptedException i){}
	};
	
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////// E j e c u t a r /////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	//Generar las diferentes conexiones Telnet.
	/////////////////////////////////////////////////////////////////////////////
	public void Ejecutar(String P1,String P2, String P3, String P4, String P5, String P6, String P7, TablaMia P8, int P9)
	{
    	try
    	{
    		Socket cr=new Socket(P3,23);
    		DataOutputStream salida = new DataOutputStream(cr.getOutputStream());
			DataInputStream  entrada =new DataInputStream(cr.getInputStream());
			if(P8!=null)
			{
				P8.setValueAt("Trabajando",P9,3);
			}
			//Leer los comandos del script indicado, si lo hay; si no, obtener la configuración.
			String Comando="";
			String Script="";
			if(P7!=null)
			{
				RandomAccessFile archivo = new RandomAccessFile("Script/"+P7+".txt","r");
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
				P7="Configuración";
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
   	  		File archivo0=new File("Redes/"+P1+"/Enlaces");
   			archivo0.mkdirs();
   			File archivo=new File("Redes/"+P1+"/Enlaces/"+P2+"/"+P7);
   			archivo.mkdirs();
   			File archivo1=new File("Redes/"+P1+"/Enlaces/"+P2+"/"+P7+"/"+Fecha+".txt");
   			archivo1.createNewFile();
   			
   			FileOutputStream Salida = new FileOutputStream(archivo1);
			DataOutputStream SalidaTodo = new DataOutputStream (Salida);
			
			//Conexión basica; el usuario "%" es un dispositivo sin usuario
			if (!P4.equals("")&&!P4.equals("%"))
			{
				salida.writeBytes(P4+'\r');
			}
			salida.writeBytes(P5+'\r');
		    salida.writeBytes("ena"+'\r');
		    salida.writeBytes(P6+'\r');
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
			
			if(P8!=null)
			{
				P8.setValueAt("Finalizado",P9,3);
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
        		if(P8!=null)
        		{
           			P8.setValueAt("No fue posible alcanzar el dispositivo",P9,3);
        		}
        	}
        	else
        	{
        		Telnet conexion=new Telnet(P1,P2,P3,P4,P5,P6,P7,Tabla,I);
        		conexion.Veces(NumeroReintentos+1);
        		conexion.run();
        	}
        }
        catch(Exception e)
        {
        	if(NumeroReintentos>10)
        	{
        		if(P8!=null)
        		{
	       			P8.setValueAt("No fue posible alcanzar el dispositivo",P9,3);
        		}
        	}
        	else
        	{
        		Telnet conexion=new Telnet(P1,P2,P3,P4,P5,P6,P7,Tabla,I);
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
