import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** 
 * Recibe el nombre del archivo a abrir
 * la ruta del archivo y hace un scroll bar cuando
 * el texto es demasiado extenso
 */
class AbrirDatos extends JFrame implements Runnable{
//Vars
	Thread Hilo1=null;
	String SFechaArchivo=null;
	JTextArea JTAMostrar=null;
//Constructor
	public AbrirDatos (String ArchivoTitulo) {
		super(ArchivoTitulo);
		SFechaArchivo=ArchivoTitulo;
		JTAMostrar=new JTextArea(10,10);
		JScrollPane scroll = new JScrollPane(JTAMostrar);
		getContentPane().add("Center",scroll);
		resize(500,600);
		hide();
	}
//Primero
	public void start () {
		Hilo1= new Thread(this);
		Hilo1.start();
	}
//Segundo
	public void run () {
		accesarArchivo();
	}
//Tercero, abre el archivo y muestra su contenido
	public void accesarArchivo (){
		try{
		//Al abrirlo de nuevo el texto se muestra una sola vez
			JTAMostrar.setText("");
		//Abre el archivo
			FileInputStream Archivo1 = new FileInputStream((new File (SFechaArchivo)));
			DataInputStream in = new DataInputStream(Archivo1);
			String linea;
		//Hala los datos del archivo
			while ((linea = in.readLine()) != null) {
				Thread.sleep(6);
				JTAMostrar.append(linea + "\r\n");
			}
			in.close();
			show();
		}catch(IOException e){
			JOptionPane.showMessageDialog(null,"No se pudo abrir "+SFechaArchivo,"Alerta",JOptionPane.ERROR_MESSAGE);
		}catch(InterruptedException e){}
	}
}
