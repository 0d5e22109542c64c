import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

class ConfiguracionRedes extends JInternalFrame{
  JPanel JPPrincipalConfRed=null,JPPrincipalConfDispositivos=null;
  JList ListaConfRed=null;
  DefaultTableModel tableModel0=null;
  TablaMia tabla0=null;
  DefaultTableModel tableModel=null;
  TablaMia tabla=null;
  List[] ListasConfDispositivos=new List[3];
  JTextField JTNombreConfDispositivos,JTDirIPConfDispositivos,JTUsuarioConfDispositivos;
  JPasswordField JTClave1ConfDispositivos,JTClave2ConfDispositivos;
  JComboBox JCBoxRedConfDispositivos=null;
  String RedAlias="";
  ConfiguracionClavesGenericas clavesgenericas=new ConfiguracionClavesGenericas();
  
  public ConfiguracionRedes(){
    setTitle("Configuración de redes");
    // se define el panel con las pestañas y tamaño
    JTabbedPane Pestanas=new JTabbedPane();
    Pestanas.setPreferredSize(new Dimension(550,450));
    // configuración de las redes, se llama a la función que define sus propiedades
    ConfigurarRed();
    // configuración de los dispositivos, función que define sus propiedades
    ConfigurarDispositivos();
    // se agregan al panel las diferentes pestañas
    Pestanas.addTab("Redes", JPPrincipalConfRed);
    Pestanas.addTab("Dispositivos", JPPrincipalConfDispositivos);
    Pestanas.addTab("Claves genéricas", clavesgenericas);
    // se agrega al panel de la ventana
    getContentPane().add("Center", Pestanas);
  }
  
  public void ConfigurarRed(){
    // se define el panel y sus propiedades
    JPPrincipalConfRed=new JPanel(new BorderLayout(5,5));
    // primero se define la capa norte del panel
    JPanel JPNorteConfRed=new JPanel(new FlowLayout(FlowLayout.CENTER));
    JPanel JPIntermedioConfRed=new JPanel(new GridLayout(2,1,5,5));
    // se define el campo red del formulario
    JPanel JPRedConfRed=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLRedConfRed=new JLabel("Red:");
    JTextField JTNombreConfRed=new JTextField("",39);
    JLRedConfRed.setPreferredSize(new Dimension(60,10));
    // se agregan al panel correspondiente
    JPRedConfRed.add(JLRedConfRed);
    JPRedConfRed.add(JTNombreConfRed);
    // se define al alias en el formulario
    JPanel JPAliasConfRed=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLAliasConfRed=new JLabel("Alias:");
    JTextField JTAliasConfRed=new JTextField("",39);
    JLAliasConfRed.setPreferredSize(new Dimension(60,10));
    // se agregan al panel correspondiente
    JPAliasConfRed.add(JLAliasConfRed);
    JPAliasConfRed.add(JTAliasConfRed);
    // se agregan al panel 
    JPIntermedioConfRed.add(JPRedConfRed);
    JPIntermedioConfRed.add(JPAliasConfRed);
    JPNorteConfRed.add(JPIntermedioConfRed);

    // se configura el panel de intermedio
    JPanel JPCentroConfRed=new JPanel(new FlowLayout(FlowLayout.CENTER));
    // se configura la tabla se redes con sus respectivas propiedades
    Vector columnNames=new Vector();
    columnNames.add("Redes");
    tableModel0=new DefaultTableModel(columnNames,0);
    tabla0=new TablaMia(tableModel0);
    tabla0.getTableHeader().setReorderingAllowed(false);
    tabla0.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tabla0.setPreferredScrollableViewportSize(new Dimension(500,380));
    tabla0.getSelectionModel().addListSelectionListener(new ListSelectionListener() { 
      public void valueChanged(ListSelectionEvent e) { 
        int selectedRow=tabla0.getSelectedRow();
        if (selectedRow>=0){
          String nombre=tabla0.getValueAt(selectedRow,0).toString().substring(0,tabla0.getValueAt(selectedRow,0).toString().indexOf("("));
          String alias=tabla0.getValueAt(selectedRow,0).toString().substring(tabla0.getValueAt(selectedRow,0).toString().indexOf("(")+1,tabla0.getValueAt(selectedRow,0).toString().length()-1);
          JTNombreConfRed.setText(nombre);
          JTAliasConfRed.setText(alias);
        }}}); 
    JPCentroConfRed.add(new JScrollPane(tabla0));
    // se agregan al panel principal
    JPPrincipalConfRed.add("North", JPNorteConfRed);
    JPPrincipalConfRed.add("Center", JPCentroConfRed);
    // se cargan las redes
    try{
      File Directorio=new File("Redes");
      if(!Directorio.exists())
        Directorio.mkdirs();
      else
        if(Directorio.isFile()){
          Directorio.delete();
          Directorio.mkdirs();
          }
      RandomAccessFile archivo=new RandomAccessFile("Redes/Redes.cfg","r");
      String datos;
      // se leen todas las líneas del archivo de redes
      while((datos=archivo.readLine())!=null){
        Vector Nombre=new Vector();
        Nombre.add(datos);
        tableModel0.addRow(Nombre);
      }
      archivo.close();
    }catch(IOException e){
      System.out.println(e.toString());
      }
    // se configura la capa sur del panel de red
    JPanel JPSurConfRed=new JPanel(new FlowLayout(FlowLayout.CENTER));
    JButton JBSalvarConfRed=new JButton("Salvar");
    JBSalvarConfRed.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evento) {
          if(tableModel0.getRowCount()>=0){
            // se borran los dispositivos existentes
            BorrarDispositivos();
            // se imprimen todos los datos al archivo de configuración de las redes
            try{
              // se debe comprobar que el directorio exista
              File Directorio=new File("Redes");
              if(!Directorio.exists())
                Directorio.mkdirs();
              else
                if(Directorio.isFile()){
                  Directorio.delete();
                  Directorio.mkdirs();  
                }
              File archivoRed=new File("Redes/Redes.cfg");
              if(archivoRed.exists()) archivoRed.delete();
              RandomAccessFile archivo=new RandomAccessFile("Redes/Redes.cfg","rw");
              for(int i=0;i<tableModel0.getRowCount();i++){
                String red=tableModel0.getValueAt(i,0).toString().substring(0,tableModel0.getValueAt(i,0).toString().indexOf("("));
                String alias=tableModel0.getValueAt(i,0).toString().substring(tableModel0.getValueAt(i,0).toString().indexOf("(")+1,tableModel0.getValueAt(i,0).toString().length()-1);
                // se imprimen los datos
                archivo.writeBytes(red+"("+alias+")"+"\r\n");
                // se crea el directorio
                Directorio=new File("Redes/"+alias);
                if(!Directorio.exists())
                  Directorio.mkdirs();
                else
                if(Directorio.isFile()){
                  Directorio.delete();
                  Directorio.mkdirs();  
                }
              }
              archivo.close();
            }catch(IOException e){
              System.out.println(e.toString());
            } 
          ActualizarRedes();
        }
        // se procede a eliminar las carpetas de las antiguas redes
          File Directorio=new File("Redes/");
          String[] SubCarpetas=Directorio.list();
          // se obtiene el número de entradas de la carpeta
          int size=Directorio.list().length;
          // se crea un vector de archivos
          File[] Archivos=new File[size];
          for (int i=0;i<size;i++){
            // se crea el liks con el nombre del archivo
            Archivos[i]=new File("Redes/"+SubCarpetas[i]);
            // solo se tratan los directorios de las redes
            if (Archivos[i].isDirectory()) {
              String nombre=Archivos[i].getName();
              try{ 
                RandomAccessFile archivo=new RandomAccessFile("Redes/Redes.cfg","r");
                String datos;
                boolean encontrado=false;
                while ((datos=archivo.readLine())!=null){
                  if(datos.endsWith("("+nombre+")")){
                    encontrado=true;
                    break;
                  }
                }
                archivo.close();
                if(!encontrado){
                  EliminarDirectorios(Archivos[i]);
                  Archivos[i].delete();
                }
              }catch(IOException e){}
            }
          }
        }
      });
    JButton JBAgregarConfRed=new JButton("Agregar");
    JBAgregarConfRed.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evento) {
          // se debe conocer que no existan datos vacios
          if(JTNombreConfRed.getText().length()>0 && JTAliasConfRed.getText().length()>0 ){
          // se debe comprobar que no exista un dato con ese nombre
          boolean existe=false;
          for(int i=0;i<tableModel0.getRowCount();i++){
            if(tableModel0.getValueAt(i,0).toString().startsWith(JTNombreConfRed.getText()+"(") || tableModel0.getValueAt(i,0).toString().endsWith("("+JTAliasConfRed.getText()+")")){
              existe=true;
              JOptionPane.showMessageDialog(null,"La red existe.","Alerta",JOptionPane.ERROR_MESSAGE); 
              break;
            }
          }
          // en caso de no exista
          if(existe==false){
            // se agrega al conjunto de redes
            Vector datos=new Vector();
            datos.add(JTNombreConfRed.getText()+"("+JTAliasConfRed.getText()+")");
            tableModel0.addRow(datos);
          }
        }
      }
    });
    JButton JBBorrarConfRed=new JButton("Borrar");
    JBBorrarConfRed.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evento) {
        // se borran los datos antiguos
        JTNombreConfRed.setText("");
        JTAliasConfRed.setText("");
      }
    });
    JButton JBEliminarConfRed=new JButton("Eliminar");
    JBEliminarConfRed.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evento) {
          // se debe seleccionar una red de la tabla para borrarla
          int row=tabla0.getSelectedRow();
          if(row>=0){
            tabla0.clearSelection();
            tableModel0.removeRow(row);
          }
      }
    });
    // se agregan los botones al panel
    JPSurConfRed.add(JBSalvarConfRed);
    JPSurConfRed.add(JBAgregarConfRed);
    JPSurConfRed.add(JBBorrarConfRed);
    JPSurConfRed.add(JBEliminarConfRed);
    // se agrega al panel principal al final
    JPPrincipalConfRed.add("South", JPSurConfRed);
  }

  
  public void EliminarDirectorios(File directorio){
    try{
      File Directorio=new File(directorio.getPath()+"/");
      String[] SubCarpetas=Directorio.list();
      // se obtiene el número de entradas de la carpeta
      int size=Directorio.list().length;
      // se crea un vector de archivos
      File[] Archivos=new File[size];
      for (int i=0;i<size;i++){
        // se crea el liks con el nombre del archivo
        Archivos[i]=new File(directorio.getPath()+"/"+SubCarpetas[i]);
        // los archivos normales se borran directamente, los directorios de forma recursiva
        if (Archivos[i].isFile()) Archivos[i].delete();
        else{
          if(Archivos[i].exists()){
            Thread.sleep(10);
            EliminarDirectorios(Archivos[i]);
          }
        }
      }
      directorio.delete();
    }catch(InterruptedException e){}
}
  
  public void ConfigurarDispositivos(){
    // se define el panel de configuración de redes
    JPPrincipalConfDispositivos=new JPanel(new BorderLayout(5,5));
    JPPrincipalConfDispositivos.setBackground(new Color(204,204,204));
    // se define el panel intermedio
    JPanel JPPrincipalIntermedioConfDispositivos=new JPanel(new FlowLayout(FlowLayout.CENTER));
    JPanel JPIntermedioConfDispositivos=new JPanel(new GridLayout(2,1,5,5));
    // se define la capa norte de la capa 
    JPanel JPNorteConfDispositivos=new JPanel(new FlowLayout(FlowLayout.CENTER));
    JPanel JPNorteIntermedioConfDispositivos=new JPanel(new GridLayout(6,1,5,5));
    // ancho de las etiquetas del formulario
    int size=100;
    // define la zona de la red
    JPanel JPRedMiasConfDispositivos=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPRedMiasConfDispositivos.setOpaque(true);
    JLabel JLRedMiasConfDispositivos=new JLabel("Red:",SwingConstants.LEFT);
    JLRedMiasConfDispositivos.setPreferredSize(new Dimension(size,10));
    JPRedMiasConfDispositivos.add(JLRedMiasConfDispositivos);
    JCBoxRedConfDispositivos=new JComboBox();
    JCBoxRedConfDispositivos.setPreferredSize(new Dimension(427,20));
    ActualizarRedes();
    JPRedMiasConfDispositivos.add(JCBoxRedConfDispositivos);
    // define la zona del nombre
    JPanel JPNombreMiasConfDispositivos=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLNombreMiasConfDispositivos=new JLabel("Nombre:",SwingConstants.LEFT);
    JTNombreConfDispositivos=new JTextField("",39);
    JPNombreMiasConfDispositivos.add(JLNombreMiasConfDispositivos);
    JPNombreMiasConfDispositivos.add(JTNombreConfDispositivos);
    JLNombreMiasConfDispositivos.setPreferredSize(new Dimension(size,10));
    // define la zona de la dirección IP
    JPanel JPDirIPMiasConfDispositivos=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLDirIPMiasConfDispositivos=new JLabel("Dirección IP:",SwingConstants.LEFT);
    JTDirIPConfDispositivos=new JTextField("",39);
    JPDirIPMiasConfDispositivos.add(JLDirIPMiasConfDispositivos);
    JPDirIPMiasConfDispositivos.add(JTDirIPConfDispositivos);
    JLDirIPMiasConfDispositivos.setPreferredSize(new Dimension(size,10));
    // define la zona de usuario del dispositivo
    JPanel JPUsuarioMiasConfDispositivos=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLUsuarioMiasConfDispositivos=new JLabel("Usuario:",SwingConstants.LEFT);
    JTUsuarioConfDispositivos=new JTextField("",39);
    JPUsuarioMiasConfDispositivos.add(JLUsuarioMiasConfDispositivos);
    JPUsuarioMiasConfDispositivos.add(JTUsuarioConfDispositivos);
    JLUsuarioMiasConfDispositivos.setPreferredSize(new Dimension(size,10));
    // define a la clave de nivel 1
    JPanel JPClave1MiasConfDispositivos=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLClave1MiasConfDispositivos=new JLabel("Clave lectura:",SwingConstants.LEFT);
    JTClave1ConfDispositivos=new JPasswordField("",39);
    JPClave1MiasConfDispositivos.add(JLClave1MiasConfDispositivos);
    JPClave1MiasConfDispositivos.add(JTClave1ConfDispositivos);
    JLClave1MiasConfDispositivos.setPreferredSize(new Dimension(size,10));
    // define a la clave de nivel 2
    JPanel JPClave2MiasConfDispositivos=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLClave2MiasConfDispositivos=new JLabel("Clave escritura:",SwingConstants.LEFT);
    JTClave2ConfDispositivos=new JPasswordField("",39);
    JTClave2ConfDispositivos.setForeground(Color.red);
    JPClave2MiasConfDispositivos.add(JLClave2MiasConfDispositivos);
    JPClave2MiasConfDispositivos.add(JTClave2ConfDispositivos);
    JLClave2MiasConfDispositivos.setPreferredSize(new Dimension(size,10));
    // se agregan las diferentes zonas al panel intermedio
    JPNorteIntermedioConfDispositivos.add(JPRedMiasConfDispositivos);
    JPNorteIntermedioConfDispositivos.add(JPNombreMiasConfDispositivos);
    JPNorteIntermedioConfDispositivos.add(JPDirIPMiasConfDispositivos);
    JPNorteIntermedioConfDispositivos.add(JPUsuarioMiasConfDispositivos);
    JPNorteIntermedioConfDispositivos.add(JPClave1MiasConfDispositivos);
    JPNorteIntermedioConfDispositivos.add(JPClave2MiasConfDispositivos);
    // se agrega al panel norte
    JPNorteConfDispositivos.add(JPNorteIntermedioConfDispositivos);
    // se define el panel intermedio de las tablas
    JPanel JPIntermedioTablasConfDispositivos=new JPanel(new FlowLayout(FlowLayout.CENTER));
    // se define el modelo de la tabla para la columna
      Vector columnNames=new Vector();
      columnNames.add("Red");columnNames.add("Nombre");columnNames.add("IP");
      tableModel=new DefaultTableModel(columnNames,0);
      tabla=new TablaMia(tableModel);
      tabla.getTableHeader().setReorderingAllowed(false);
      tabla.setPreferredScrollableViewportSize(new Dimension(520,210));
      tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      JPIntermedioTablasConfDispositivos.add(new JScrollPane(tabla));
      ListasConfDispositivos[0]=new ArrayList();
      ListasConfDispositivos[1]=new ArrayList();
      ListasConfDispositivos[2]=new ArrayList();
      // al seleccionar un dispositivo se cargan sus datos en el formulario
      tabla.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          int row=tabla.getSelectedRow();
          if(row<0) return;
          JTNombreConfDispositivos.setText(tabla.getValueAt(row,1).toString());
          JTDirIPConfDispositivos.setText(tabla.getValueAt(row,2).toString());
          if (ListasConfDispositivos[0].get(row).toString().equals("%"))
            JTUsuarioConfDispositivos.setText("");
          else
            JTUsuarioConfDispositivos.setText(ListasConfDispositivos[0].get(row).toString());
          JTClave1ConfDispositivos.setText(ListasConfDispositivos[1].get(row).toString());
          JTClave2ConfDispositivos.setText(ListasConfDispositivos[2].get(row).toString());
        }
      }
      );
      // se define la capa sur de la capa intermedia
      JPanel JPSurIntermedioConfDispositivos=new JPanel(new FlowLayout(FlowLayout.CENTER));
      // se definen los botones
      JButton JBSalvarConfDispositivos=new JButton("Salvar");
      JBSalvarConfDispositivos.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evento) {
        // se debe confirmar alguna red para poder guardar el resto de los datos
        if(JCBoxRedConfDispositivos.getSelectedIndex()==0){
          JOptionPane.showMessageDialog(null,"No existe red seleccionada.","Alerta",JOptionPane.ERROR_MESSAGE);
         }
        else{
          try{
            // se debe obtener el nombre de la red
            RedAlias=JCBoxRedConfDispositivos.getSelectedItem().toString().substring(JCBoxRedConfDispositivos.getSelectedItem().toString().indexOf("(")+1,JCBoxRedConfDispositivos.getSelectedItem().toString().length()-1);
            // se debe borrar el archivo antiguo, el que se va a sustituir
            File arch=new File("Redes/"+RedAlias+"/Red.cfg");
            arch.delete();
            // se accede al archivo que posee los datos en sus respectivos campos
            RandomAccessFile archivo=new RandomAccessFile("Redes/"+RedAlias+"/Red.cfg","rw");
            for(int i=0;i<tableModel.getRowCount();i++){
              archivo.writeBytes(""+tableModel.getValueAt(i,0)+","+tableModel.getValueAt(i,1)+","+tableModel.getValueAt(i,2)+","+(ListasConfDispositivos[0].get(i)).toString()+","+(ListasConfDispositivos[1].get(i)).toString()+","+(ListasConfDispositivos[2].get(i)).toString()+"\r\n");
            }
            archivo.close();
          }catch(IOException e){
            JOptionPane.showMessageDialog(null,"No se pudieron guardar los dispositivos.","Alerta",JOptionPane.ERROR_MESSAGE);
          }
        }
      }
      });
      JButton JBAgregarConfDispositivos=new JButton("Agregar");
      JBAgregarConfDispositivos.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evento) {
          // los datos se guardan separados por comas: uno con coma desplazaría las columnas
          if((JTNombreConfDispositivos.getText()+JTDirIPConfDispositivos.getText()+JTUsuarioConfDispositivos.getText()+JTClave1ConfDispositivos.getText()+JTClave2ConfDispositivos.getText()).indexOf(',')!=-1){
            JOptionPane.showMessageDialog(null,"Los datos no pueden contener comas.","Alerta",JOptionPane.ERROR_MESSAGE);
            return;
          }
          // se debe conocer que no exista alguna direccion IP con el mismo numero o dato
          boolean existe=false;
          for(int i=0;i<tableModel.getRowCount();i++){
            if(tableModel.getValueAt(i,2).equals(JTDirIPConfDispositivos.getText())){
              existe=true;
            }
          }
          // solo se agrega si hay red seleccionada, la IP no existe y los campos obligatorios tienen datos
          if( (JCBoxRedConfDispositivos.getSelectedIndex()==0) || (existe) || (JTNombreConfDispositivos.getText().length()<=0) || (JTDirIPConfDispositivos.getText().length()<=0) || (JTClave1ConfDispositivos.getText().length()<=0) || (JTClave2ConfDispositivos.getText().length()<=0) );
            else{
              // agrega todos los datos a la tabla
              Vector Direccion=new Vector();
              Direccion.add(JCBoxRedConfDispositivos.getSelectedItem());
              Direccion.add(JTNombreConfDispositivos.getText());
              Direccion.add(JTDirIPConfDispositivos.getText());
              tableModel.addRow(Direccion);
              String Usuario=JTUsuarioConfDispositivos.getText();
              if(JTUsuarioConfDispositivos.getText().equals("")) Usuario="%";
              ListasConfDispositivos[0].add(Usuario);
              ListasConfDispositivos[1].add(JTClave1ConfDispositivos.getText());
              ListasConfDispositivos[2].add(JTClave2ConfDispositivos.getText());
            }
          }
        });
        JButton JBBorrarConfDispositivos=new JButton("Borrar");
        JBBorrarConfDispositivos.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evento) {
            JTNombreConfDispositivos.setText("");
            JTDirIPConfDispositivos.setText("");
            JTUsuarioConfDispositivos.setText("");
            JTClave1ConfDispositivos.setText("");
            JTClave2ConfDispositivos.setText("");
          }
        });
        JButton JBEliminarConfDispositivos=new JButton("Eliminar");
        JBEliminarConfDispositivos.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evento) {
            // se debe comprobar alguna fila seleccionada
            if(tabla.getSelectedRow()>=0){
              int row=tabla.getSelectedRow();
              if (row < 0)
                tabla.setRowSelectionInterval(row-1, row-1);
              else
                try{
                  tabla.clearSelection();
                }catch (ArrayIndexOutOfBoundsException a){
                }  
              // se borran los datos de las listas
              ListasConfDispositivos[0].remove(row);
              ListasConfDispositivos[1].remove(row);
              ListasConfDispositivos[2].remove(row);
              tableModel.removeRow(row);
            }
          }
        });
        // se agregan los botones a la capa 
        JPSurIntermedioConfDispositivos.add(JBSalvarConfDispositivos);
        JPSurIntermedioConfDispositivos.add(JBAgregarConfDispositivos);
        JPSurIntermedioConfDispositivos.add(JBBorrarConfDispositivos);
        JPSurIntermedioConfDispositivos.add(JBEliminarConfDispositivos);
        // se agregan las capas a la capa intermedia
        JPIntermedioConfDispositivos.add(JPNorteConfDispositivos);
        JPIntermedioConfDispositivos.add(JPIntermedioTablasConfDispositivos);
        // se agregan las capas al panel intermedio
        JPPrincipalIntermedioConfDispositivos.add(JPIntermedioConfDispositivos);
        // se agregan las capas al panel principal
        JPPrincipalConfDispositivos.add("Center", JPPrincipalIntermedioConfDispositivos);
        JPPrincipalConfDispositivos.add("South", JPSurIntermedioConfDispositivos);

      // se borran los datos de la lista de datos
      BorrarDispositivos();

      // se agrega el selecionador de la caja de red
      JCBoxRedConfDispositivos.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evento) {
          // se comprueba que exista una opción seleccionada
          if(JCBoxRedConfDispositivos.getSelectedIndex()>=0){
            RedAlias=JCBoxRedConfDispositivos.getSelectedItem().toString().substring(JCBoxRedConfDispositivos.getSelectedItem().toString().indexOf("(")+1,JCBoxRedConfDispositivos.getSelectedItem().toString().length()-1);
            if(JCBoxRedConfDispositivos.getSelectedIndex()==0){
              JTNombreConfDispositivos.setEnabled(false);
              JTDirIPConfDispositivos.setEnabled(false);
              JTUsuarioConfDispositivos.setEnabled(false);
              JTClave1ConfDispositivos.setEnabled(false);
              JTClave2ConfDispositivos.setEnabled(false);
            }
            else{
              // en caso contrario existe red
              JTNombreConfDispositivos.setEnabled(true);
              JTDirIPConfDispositivos.setEnabled(true);
              JTUsuarioConfDispositivos.setEnabled(true);
              JTClave1ConfDispositivos.setEnabled(true);
              JTClave2ConfDispositivos.setEnabled(true);
            }
            // se borran todos los datos de las tablas para comenzar a recargar de nuevo
            BorrarDispositivos();
          }
          // se verifica si se ha seleccionado una red y opción válida para cargar todos sus dispositivos
          if(JCBoxRedConfDispositivos.getSelectedIndex()>0){
            try{
              // se procede a leer el archivo y a cargar los datos
              RandomAccessFile archivo=new RandomAccessFile("Redes/"+RedAlias+"/Red.cfg","r");
              String datos=null;
              // se leen todas las líneas del archivo de la red
              while((datos=archivo.readLine())!=null){
                Vector dispositivo=new Vector();
                // se debe separar el token del String
                StringTokenizer origen=new StringTokenizer(datos,",");
                int y=0;
                // se van agregando todos los datos procedentes del dispositivos
                while(origen.hasMoreTokens()){
                  // los tres primeros campos van a la tabla, el resto a las listas
                  if(y!=3 && y!=4 && y!=5)
                    dispositivo.add(origen.nextToken());
                  else{
                    if(y==3)
                      ListasConfDispositivos[0].add(origen.nextToken());
                    if(y==4)
                      ListasConfDispositivos[1].add(origen.nextToken());
                    if(y==5)
                      ListasConfDispositivos[2].add(origen.nextToken());
                      }
                  y++;
                }
                  tableModel.addRow(dispositivo);
                }
            archivo.close();
            }catch(IOException e){}
          }
        }
      });
    }
  
    public void BorrarDispositivos(){
      // se deben borrar todos los datos mostrados en la tabla
        while(tabla.getSelectedRow()!=-1){
              try{
                tabla.clearSelection();
              }catch (ArrayIndexOutOfBoundsException a){
                }
        }
        for(int i=tableModel.getRowCount();i>0;i--){
          tableModel.removeRow(i-1);
          ListasConfDispositivos[0].remove(i-1);
          ListasConfDispositivos[1].remove(i-1);
          ListasConfDispositivos[2].remove(i-1); 
        } 
    }
      
    
  public void ActualizarRedes(){
    JCBoxRedConfDispositivos.removeAllItems();
    JCBoxRedConfDispositivos.addItem("Seleccione la red");
    // las claves genéricas eligen entre las mismas redes
    clavesgenericas.JCBoxRedConfigurarClavesGenericas.removeAllItems();
    clavesgenericas.JCBoxRedConfigurarClavesGenericas.addItem("Seleccione la red");
    try{
      RandomAccessFile archivo=new RandomAccessFile("Redes/Redes.cfg","r");
      String datos;
      while((datos=archivo.readLine())!=null){
        JCBoxRedConfDispositivos.addItem(datos);
        clavesgenericas.JCBoxRedConfigurarClavesGenericas.addItem(datos);
      }
      archivo.close();  
    }catch(IOException e){
      System.out.println(e.toString());
      }
    }

}
