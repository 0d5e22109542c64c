/*
 * Shows two tabs: the first lists network entries read line by line from Redes/Redes.cfg, and
 * buttons move rows between an available table and a selected table. Aceptar joins the selected
 * entries with "&" into TotalRedes, switches to the second tab, swaps in an empty JPAgrupar and
 * starts a thread that runs VerDatos. VerDatos builds one subtree per network from the directories
 * under Redes/<name>/Enlaces, turning each file name into a readable time and date label.
 * Selecting a leaf turns that label back into a file path and prepares an AbrirDatos that the
 * Abrir button starts. Buscar selects the first node whose text contains what the user types.
 */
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
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Implements Runnable so the tree can be built on Hilo1; the fields below are the state shared by
 * the button listeners, the thread and the tree listener.
 */
class VerDatosAlmacenados extends JPanel implements Runnable{
    /**
     * Replaced by start() on every call, so it only refers to the most recent build thread.
     */
    Thread Hilo1=null;
    /**
     * Stays null until a leaf is selected and afterwards keeps the last one selected; Abrir does
     * nothing while it is null.
     */
    AbrirDatos abrirdatos=null;
    /**
     * TotalRedes holds the "&"-joined entries that VerDatos splits; SRedesSeleccionadas is the
     * accumulator Aceptar builds it from.
     */
    String TotalRedes=null,SRedesSeleccionadas=null;
    JTabbedPane JTabVerConfiguraciones;
    /**
     * JPAgrupar holds the tree's scroll pane as its first component; Aceptar replaces it before
     * each rebuild and Buscar reads the tree back out of it.
     */
    JPanel JPVerConfiguraciones=null,JPAgruparHistoricos,JPAgrupar=null;
    /**
     * tableModel0 backs the available-networks table, and tableModel1 backs the selected-networks
     * table.
     */
    DefaultTableModel tableModel0=null;
    TablaMia tabla0=null;
    DefaultTableModel tableModel1=null;
    TablaMia tabla1=null;
    /**
     * Builds the whole interface at construction; no tree exists until Aceptar starts a build.
     */
    public VerDatosAlmacenados(){

        VerConfiguraciones();
    }

    public void asignarRedes(String redes){
        TotalRedes=redes;
    }
    /**
     * Builds both tabs, fills the available table from disk and wires the buttons that move rows
     * and start the tree build.
     */
    public void VerConfiguraciones(){
        JPanel JPMaster=new JPanel(new FlowLayout(FlowLayout.CENTER));
        JTabVerConfiguraciones=new JTabbedPane();
        JPVerConfiguraciones=new JPanel(new BorderLayout(5,5));
        JPAgruparHistoricos=new JPanel(new BorderLayout(5,5));
        JPAgrupar=new JPanel(new FlowLayout(FlowLayout.CENTER));
        JPAgruparHistoricos.add("Center",JPAgrupar);

        // Makes sure Redes is a directory: it is created when missing, and a plain file with that
        // name is deleted and replaced by a directory.
        File dir=new File("Redes");
        if(!dir.exists()){
            dir.mkdirs();
        }
        else{
            if(dir.isFile()){
                dir.delete();
                dir.mkdirs();
            }
        }


        JPanel JPSeleccionarRedes;
        JPanel JPSubSeleccionarRedes;
        JPanel JPNoParAgrupar;
        JPanel JPNoAgrupadosPanel;
        JPanel JPAgruparPanel;
        JPanel JPAgruparBotonP;
        JButton JBAgregar,JBQuitar,JBAgregarTodo,JBQuitarTodo;
        Vector Datos=null;
        Vector Encabezados=null;
        SRedesSeleccionadas="";
        JPSeleccionarRedes=new JPanel(new BorderLayout(5,5));
        JPSubSeleccionarRedes=new JPanel(new FlowLayout(FlowLayout.CENTER));
        JPNoParAgrupar=new JPanel(new GridLayout(1,2,5,5));
        JPNoAgrupadosPanel=new JPanel(new FlowLayout(FlowLayout.CENTER));
        Encabezados=new Vector();
        Encabezados.add("Redes");
        // Starts with zero rows; every row is added later as a one-element Vector.
        tableModel0=new DefaultTableModel(Encabezados,0);
        tabla0=new TablaMia(tableModel0);
        tabla0.setBackground(Color.black);
        tabla0.setForeground(Color.white);
        tabla0.getTableHeader().setReorderingAllowed(false);
        tabla0.setPreferredScrollableViewportSize(new Dimension(250,450));
        JPNoAgrupadosPanel.add(new JScrollPane(tabla0));

        JPAgruparPanel=new JPanel(new FlowLayout(FlowLayout.CENTER));
        Encabezados=new Vector();
        Encabezados.add("Redes seleccionadas");
        tableModel1=new DefaultTableModel(Encabezados,0);
        tabla1=new TablaMia(tableModel1);
        tabla1.getTableHeader().setReorderingAllowed(false);
        tabla1.setPreferredScrollableViewportSize(new Dimension(250,450));
        JPAgruparPanel.add(new JScrollPane(tabla1));
        JPNoParAgrupar.add(JPNoAgrupadosPanel);
        JPNoParAgrupar.add(JPAgruparPanel);
        JPSubSeleccionarRedes.add(JPNoParAgrupar);
        // Each line of Redes/Redes.cfg becomes one row; if the file is missing or a read fails,
        // the exception is swallowed and the table keeps whatever rows were already added.
        RandomAccessFile rf_Redes;
        try{
            rf_Redes=new RandomAccessFile("Redes/Redes.cfg","r");
            String linea=null;
            while((linea=rf_Redes.readLine())!=null){
                Datos=new Vector();
                Datos.add(linea);
                tableModel0.addRow(Datos);
            }
            rf_Redes.close();
        }
        catch(IOException e){
        }

        JPAgruparBotonP=new JPanel(new FlowLayout(FlowLayout.CENTER));

        JButton JBAceptar=new JButton("Aceptar");
        JBAceptar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                // With rows "A(x)" and "B(y)" the accumulator becomes "&A(x)&B(y)", and
                // substring(1) drops the leading "&" to give "A(x)&B(y)"; it is assigned on every
                // pass, so the full list is stored after the last row.
                int numRow=tabla1.getRowCount();

                if(numRow>0){
                    SRedesSeleccionadas="";
                    for(int i=0;i<numRow;i++) {
                        SRedesSeleccionadas+="&"+tabla1.getValueAt(i,0).toString();
                        asignarRedes(SRedesSeleccionadas.substring(1,SRedesSeleccionadas.length()));
                    }
                    // Index 1 is the second tab, the one holding the tree.
                    JTabVerConfiguraciones.setSelectedIndex(1);
                }
                // Swaps in a fresh empty panel so the previous tree is dropped, and starts a build
                // only when rows exist, which guarantees TotalRedes was just assigned.
                if(JPAgrupar!=null){
                    JPAgruparHistoricos.remove(JPAgrupar);
                    repaint();
                    JPAgrupar=new JPanel(new FlowLayout(FlowLayout.CENTER));
                    JPAgruparHistoricos.add("Center",JPAgrupar);
                    validate();
                    // el árbol se construye en el hilo, ya sobre el panel nuevo
                    if(numRow>0) start();
                }

                // An empty selection only shows the error; nothing is started, though the inner
                // panel has still been emptied.
                if(numRow<=0)
                    JOptionPane.showMessageDialog(null,"No hay redes seleccionadas","alerta",JOptionPane.ERROR_MESSAGE);
                }


        });
        JBAgregar=new JButton("===>");
        JBAgregar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                // Moves only the first selected row to the end of the selected table;
                // getSelectedRow gives -1 when nothing is selected, so nothing happens.
                int numRs = tabla0.getSelectedRow();
                if(numRs>=0){
                    Vector Fila=new Vector();
                    Fila.add(tabla0.getValueAt(numRs,0).toString());
                    tableModel1.addRow(Fila);
                    tableModel0.removeRow(numRs);

                }
            }
        });

        JBAgregarTodo=new JButton(">>>>");
        JBAgregarTodo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                // Counting j down from the last row keeps the remaining indices valid while rows
                // are removed, so the rows arrive reversed: A,B,C are appended as C,B,A.
                int j=tabla0.getRowCount()-1;
                while(tabla0.getRowCount()>0){
                    tabla0.clearSelection();
                    Vector Fila=new Vector();
                    Fila.add(tabla0.getValueAt(j,0).toString());
                    tableModel1.addRow(Fila);
                    tableModel0.removeRow(j--);
                    
                }
            }
        });

        JBQuitarTodo=new JButton("<<<<");
        JBQuitarTodo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                // Same reverse walk as the add-all button, moving every selected row back to the
                // available table.
                int k=tabla1.getRowCount()-1;
                while(tabla1.getRowCount()>0){
                    Vector Fila=new Vector();
                    Fila.add(tabla1.getValueAt(k,0).toString());
                    tableModel0.addRow(Fila);
                    tableModel1.removeRow(k--);
                }
            }
        });

        JBQuitar=new JButton("<===");
        JBQuitar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                // Moves the one selected row back to the end of the available table; -1 means no
                // selection and nothing moves.
                int numRs = tabla1.getSelectedRow();
                if(numRs>=0){
                    Vector Fila=new Vector();
                    Fila.add(tabla1.getValueAt(numRs,0).toString());
                    tableModel0.addRow(Fila);
                    tableModel1.removeRow(numRs);
                }
            }
        });
        JPAgruparBotonP.add(JBAceptar);

        JPAgruparBotonP.add(JBAgregar);
        JPAgruparBotonP.add(JBAgregarTodo);
        JPAgruparBotonP.add(JBQuitarTodo);
        JPAgruparBotonP.add(JBQuitar);
        JPSeleccionarRedes.add("Center",JPNoParAgrupar);
        JPSeleccionarRedes.add("South",JPAgruparBotonP);
        JTabVerConfiguraciones.add("Redes",JPSeleccionarRedes);
        JTabVerConfiguraciones.add("Dispostivos",JPAgruparHistoricos);
        JTabVerConfiguraciones.setPreferredSize(new Dimension(550,550));
        JPMaster.add(JTabVerConfiguraciones);
        add("Center",JPMaster);
    }

    /**
     * Each call creates and starts a new thread whose run() builds the tree through VerDatos.
     */
    public void start(){
        Hilo1=new Thread(this);
        Hilo1.start();
    }
    public void run(){
        VerDatos();
    }

    /**
     * Builds the tree under a "Redes" root from TotalRedes, places it in the current JPAgrupar and
     * adds the Abrir and Buscar buttons below it.
     */
    public void VerDatos(){
        DefaultMutableTreeNode Root=new DefaultMutableTreeNode("Redes");
        StringTokenizer RedesSeleccionadas=new StringTokenizer(TotalRedes,"&");
        String RedSeleccionada="",RedSeleccionadaSoloNombre="";
        int cSubR=0;
        // Sized from countTokens before any token is consumed, so it holds exactly one slot per
        // network.
        File Redes[]=new File[RedesSeleccionadas.countTokens()];
        while(RedesSeleccionadas.hasMoreTokens()){
                RedSeleccionada=RedesSeleccionadas.nextToken();
                // Keeps only the text between the first "(" and the first ")": "Red (lab)" gives
                // "lab". An entry without ")" throws StringIndexOutOfBoundsException and ends the
                // thread.
                RedSeleccionadaSoloNombre=RedSeleccionada.substring(RedSeleccionada.indexOf("(")+1,RedSeleccionada.indexOf(")"));
                Redes[cSubR]=new File("Redes/"+RedSeleccionadaSoloNombre+"/Enlaces/");
                // Creates the Enlaces directory when missing, so list() normally returns an array,
                // empty for a new network, rather than null.
                Redes[cSubR].mkdirs();
                Root.add(generarRedes(RedSeleccionadaSoloNombre,Redes[cSubR].list()));
                cSubR++;
        }
        
        final DefaultTreeModel modelo=new DefaultTreeModel(Root);
        JTree miarbol=new JTree(modelo);
        miarbol.addTreeSelectionListener(new TreeSelectionListener(){
            public void valueChanged(TreeSelectionEvent e) {
                TreePath Path=e.getNewLeadSelectionPath();
                if(Path==null) return;
                Object pathArray[]=Path.getPath();
                String ruta="",NombreR="";
                String nFileCfg="";
                // Rebuilds the on-disk path from the tree path by inserting "/Enlaces" before the
                // third element: [Redes, lab, d, s, leaf] becomes "/Redes/lab/Enlaces/d/s/leaf".
                for(int n=0;n<pathArray.length;n++){
                    if(n==2){
                        ruta+="/Enlaces";
                    }
                    ruta+="/";
                    ruta+=pathArray[n];
                }
             
             // The root, network, directory and subdirectory nodes map to real directories and are
             // ignored. A leaf's label is not a file name on disk, so only leaves reach the
             // reconstruction.
             File AbrirDir=new File(ruta.substring(1,ruta.length())+"/");
             nFileCfg="";
             if(!AbrirDir.isDirectory()){
                 // Reconstruye el nombre del archivo MM-DD-AAAA(HH-MM...).txt a partir del texto del nodo
                 NombreR=Path.getLastPathComponent().toString();
                 // Reverses the label built in generarRedes: "HH:MM del DD de Marzo del YYYY"
                 // gives "(HH-MM).txt", the two characters after "del " as the day, month 3 as
                 // "03", the last word as the year, and so "03-DD-YYYY(HH-MM).txt".
                 String Hora=NombreR.substring(0,NombreR.indexOf(" "));
                 String nFile="("+Hora.replace(':','-')+").txt";
                 String Dia=NombreR.substring(NombreR.indexOf("del")+4,NombreR.indexOf("del")+6);
                 String Meses []={"Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
                 int Mes=0;
                 // Takes the first month name found anywhere in the label; if none matches, Mes
                 // stays 0 and becomes "00".
                 for(int i=0;i<Meses.length;i++){
                     if(NombreR.indexOf(Meses[i])!=-1){
                        Mes=Math.abs(i+1);
                        break;
                     }
                 }
                 String nMes=""+Mes;
                 if(Mes<10) nMes="0"+Mes;
                 String Año=NombreR.substring(NombreR.lastIndexOf(" ")+1,NombreR.length());
                 nFile=nMes+"-"+Dia+"-"+Año+nFile;
                 // Joins the leaf's parent directory, with the leading "/" removed, to the rebuilt
                 // file name.
                 nFileCfg=ruta.substring(1,ruta.lastIndexOf("/"))+"/"+nFile;
                 // Only creates the object; it runs when Abrir calls start().
                 abrirdatos=new AbrirDatos(nFileCfg);
             }
        }
        });
        final JScrollPane scrollPanelVer=new JScrollPane(miarbol);
        scrollPanelVer.setPreferredSize(new Dimension(480,470));
        // Goes into the JPAgrupar that Aceptar just swapped in, as its first component, which
        // Buscar depends on.
        JPAgrupar.add(scrollPanelVer);

        JPanel JPOpcionesRDatos=new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton botonAbrir=new JButton("Abrir");
        botonAbrir.addActionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent actionEvent) {
                        if(abrirdatos!=null) abrirdatos.start();
                    }
                });
        JButton botonBuscar=new JButton("Buscar");
        botonBuscar.addActionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent actionEvent) {
                        // Selecciona el primer nodo del árbol mostrado cuyo texto contenga el buscado
                        JTree arbol=(JTree)((JScrollPane)JPAgrupar.getComponent(0)).getViewport().getView();
                        // Cancelling the dialog returns null and stops here. Matching is a
                        // case-sensitive substring test in preorder, so a network node wins over
                        // its children.
                        String buscado=JOptionPane.showInputDialog(VerDatosAlmacenados.this,"Texto a buscar:");
                        if(buscado==null) return;
                        Enumeration nodos=((DefaultMutableTreeNode)arbol.getModel().getRoot()).preorderEnumeration();
                        while(nodos.hasMoreElements()){
                            DefaultMutableTreeNode nodo=(DefaultMutableTreeNode)nodos.nextElement();
                            if(nodo.toString().indexOf(buscado)!=-1){
                                arbol.setSelectionPath(new TreePath(nodo.getPath()));
                                arbol.scrollPathToVisible(arbol.getSelectionPath());
                                return;
                            }
                        }
                        JOptionPane.showMessageDialog(VerDatosAlmacenados.this,"No se encontró: "+buscado,"Buscar",JOptionPane.INFORMATION_MESSAGE);
                    }
                });
        JPOpcionesRDatos.add(botonAbrir);
        JPOpcionesRDatos.add(botonBuscar);

        // Adds the Abrir and Buscar buttons below the tree's panel.
        JPAgruparHistoricos.add("South",JPOpcionesRDatos);

        validate();

    }
    /**
     * Returns a node for one network with three levels under it: each directory in Directorios,
     * each entry inside it, and each file inside that entry as a time and date label. If a listed
     * entry is not a directory, list() gives null and reading its length throws.
     */
    public DefaultMutableTreeNode generarRedes(String NodoPadre,String []Directorios){

        DefaultMutableTreeNode node=new DefaultMutableTreeNode(NodoPadre);
        DefaultMutableTreeNode []nodesh=null;
        DefaultMutableTreeNode []nodesSubh=null;
        DefaultMutableTreeNode []nodesSubhFiles=null;
        String []Nodos=null;
        String []Files=null;
        String Fecha="";
        String Dia="";
        String Año="";
        int nMes=0;
        String Hora="";
        try{
            nodesh=new DefaultMutableTreeNode[Directorios.length];
            for(int iG=0;iG<Directorios.length;iG++){
                // Pauses 10 ms per node; an interruption ends the whole build, and the partly
                // built node is still returned.
                Thread.sleep(10);
                nodesh[iG]=new DefaultMutableTreeNode(Directorios[iG]);
                File nFiles=new File("Redes/"+NodoPadre+"/Enlaces/"+Directorios[iG]+"/");
                Nodos=nFiles.list();
                nodesSubh=new DefaultMutableTreeNode[Nodos.length];
                for(int i=0;i<Nodos.length;i++){
                    Thread.sleep(10);
                    nodesSubh[i]=new DefaultMutableTreeNode(Nodos[i]);
                   
                    File nFilesSubh=new File("Redes/"+NodoPadre+"/Enlaces/"+Directorios[iG]+"/"+Nodos[i]+"/");
                    Files=nFilesSubh.list();
                    nodesSubhFiles=new DefaultMutableTreeNode[Files.length];
                    for(int j=0;j<Files.length;j++){
                        Thread.sleep(10);
                        // Nombre de archivo MM-DD-AAAA(HH-MM...).txt -> "HH:MM... del DD de Mes del AAAA"
                        Hora=Files[j].substring(Files[j].indexOf("(")+1,Files[j].indexOf(")")).replace('-', ':');
                        Fecha=Files[j].substring(0,Files[j].indexOf("("));
                        Dia=Fecha.substring(Fecha.indexOf("-")+1,Fecha.lastIndexOf("-"));
                        String Meses []={"Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
                        nMes=Integer.parseInt(Fecha.substring(0,Fecha.indexOf("-")))-1;
                        Año=Fecha.substring(Fecha.lastIndexOf("-")+1,Fecha.length());

                        // Produces "HH:MM del DD de Mes del YYYY", the exact form the selection
                        // listener parses back into a file name.
                        nodesSubhFiles[j]=new DefaultMutableTreeNode(Hora+" del "+Dia+" de "+Meses[nMes]+" del "+Año);
                        nodesSubh[i].add(nodesSubhFiles[j]);
                    }
                    nodesh[iG].add(nodesSubh[i]);
                }
                node.add(nodesh[iG]);
            }

        }
        catch (InterruptedException e){}
        return node;
    }


}
