import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

/////////////////////////////////////////////////////////////////////////////
///////////////////// E j e c u c i o n S c r i p t ////////////////////////
/////////////////////////////////////////////////////////////////////////////
//Multi-Telnet: ejecutar un script en los dispositivos seleccionados,
//un hilo Telnet por cada uno, mostrando el estado de cada fila.
/////////////////////////////////////////////////////////////////////////////
class EjecucionScript extends JInternalFrame
{
	//Variables y objetos declarados.
	BuscarNodos buscarnodos=null;
	JPanel JPnorte=null;
	JComboBox JCBScript=null;
	DefaultTableModel tableModel=null;
	TablaMia tabla=null;
	
	/////////////////////////////////////////////////////////////////////////////
	////////////////////////// C o n s t r u c t o r ///////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	public EjecucionScript()
	{
		//Nombre de la ventana
		setTitle("Multi-Telnet");
		
		//Lista de todos los dispositivos de todas las redes.
		buscarnodos=new BuscarNodos();
		
		//Scripts existentes, nombrados como en la creación de script.
		JCBScript=new JComboBox();
		File ArchivosScript=new File("Script/");
		ArchivosScript.mkdirs();
		String[] archivosencontrados=ArchivosScript.list();
		for(int x=0;x<archivosencontrados.length;x++)
		{
			JCBScript.addItem(archivosencontrados[x].substring(0,archivosencontrados[x].lastIndexOf(".")));
		}
		JButton JBEjecutar=new JButton("Ejecutar");
		JBEjecutar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evento)
			{
				if(JCBScript.getSelectedItem()!=null)
				{
					Ejecutar(JCBScript.getSelectedItem().toString());
				}
			}
		});
		
		//Tabla de dispositivos: Red, Nombre, IP y el estado de la conexión.
		Vector columnas=new Vector();
		columnas.add("Red");
		columnas.add("Nombre");
		columnas.add("IP");
		columnas.add("Estado");
		tableModel=new DefaultTableModel(columnas,0);
		tabla=new TablaMia(tableModel);
		tabla.getTableHeader().setReorderingAllowed(false);
		tabla.setPreferredScrollableViewportSize(new Dimension(540,450));
		for(int i=0;i<buscarnodos.ListaNodos.size();i++)
		{
			String[] Nodo=buscarnodos.ListaNodos.get(i).toString().split(",");
			Vector fila=new Vector();
			fila.add(Nodo[0]);
			fila.add(Nodo[1]);
			fila.add(Nodo[2]);
			fila.add("");
			tableModel.addRow(fila);
		}
		
		//Cargar la interfaz.
		JPnorte=new JPanel(new FlowLayout(FlowLayout.CENTER));
		JPnorte.add(new JLabel("Script:"));
		JPnorte.add(JCBScript);
		JPnorte.add(JBEjecutar);
		JPanel JPcentro=new JPanel(new FlowLayout(FlowLayout.CENTER));
		JPcentro.add(new JScrollPane(tabla));
		getContentPane().add("North",JPnorte);
		getContentPane().add("Center",JPcentro);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	////////////////////////// E j e c u t a r /////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	//Iniciar una conexión Telnet por cada dispositivo seleccionado.
	/////////////////////////////////////////////////////////////////////////////
	public void Ejecutar(String Script)
	{
		int[] filas=tabla.getSelectedRows();
		for(int i=0;i<filas.length;i++)
		{
			//Línea de Red.cfg: Red(alias),Nombre,IP,Usuario,Clave1,Clave2
			String[] Nodo=buscarnodos.ListaNodos.get(filas[i]).toString().split(",");
			String Red=Nodo[0].substring(Nodo[0].indexOf("(")+1,Nodo[0].indexOf(")"));
			tableModel.setValueAt("",filas[i],3);
			Telnet conexion=new Telnet(Red,Nodo[1],Nodo[2],Nodo[3],Nodo[4],Nodo[5],Script,tabla,filas[i]);
			conexion.start();
		}
	}
}
