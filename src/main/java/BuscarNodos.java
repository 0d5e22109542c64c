import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Hace un barrido de todos los nodos de todas las redes y los almacena
 * El objetivo es no estar buscando en todos los archivos cada vez
 * que se deba hacer una configuración; se hace un buffer con una lista
 * de los nodos
 */
class BuscarNodos {
//Vars
	List ListaNodos;
//Constructor	
	public BuscarNodos () {
	//Escoger nodo
		try {
			ListaNodos=new ArrayList();
		//Identifica el nombre de las redes 
				RandomAccessFile reader1=new RandomAccessFile("Redes/Redes.cfg","r");
				String red = "";
				while ((red = reader1.readLine()) != null) {
					if(red.length()==0){continue;}
					String alias=red.substring(red.indexOf("(")+1,red.length()-1);
		//Completa la lista de acuerdo al contenido de la red
		//(una red sin dispositivos guardados no detiene el barrido)
						try (RandomAccessFile reader=new RandomAccessFile("Redes/"+alias+"/Red.cfg","r")) {
						String linea = "";
						while ((linea = reader.readLine()) != null) {ListaNodos.add(linea);}
						}catch(IOException e){}
				}
			reader1.close();
		}catch(IOException e){}
	}
//Retornar y recibir el nodo
	public String TraerNodo(String Ruta) {
		for(int i = 0;i<ListaNodos.size();i++) {
			String Traer=ListaNodos.get(i).toString();
			if((Traer.indexOf(Ruta))!=-1){
				Ruta=ListaNodos.get(i).toString();
			 break;}
		}
		return Ruta;
	}
}
