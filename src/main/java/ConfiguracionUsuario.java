/*
 * Builds an internal frame with one tab for editing user records kept as comma-separated lines in
 * Usuarios/Usuarios.cfg. ConfigurarUsuario lays out eight input fields above a seven-column table.
 * It loads the file into the table model and into a parallel key list, then wires four buttons and
 * a selection listener. The model and the key list Lista share one index per user, so every
 * handler that adds or removes a user changes both together. Additions and removals stay in memory
 * until Salvar rewrites the whole file from the model.
 */
import java.awt.BorderLayout;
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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

class ConfiguracionUsuario extends JInternalFrame {
    JPanel JPPrincipalConfigurarUsuario = null;
    JPanel JPPrincipalConfigurarPrivilegio = null;
    JTabbedPane JTabConfiguracion = null;
    /**
     * Holds the seven visible columns; column 6 is the login name that Agregar checks for
     * duplicates and the selection listener copies back into the form.
     */
    DefaultTableModel tableModel = null;
    TablaMia tabla = null;

    public ConfiguracionUsuario() {
	setTitle("Configuración de Usuarios NetControl");
	JTabbedPane tabPane = new JTabbedPane();
	tabPane.setPreferredSize(new Dimension(550, 450));
	// Must run before addTab, because it creates the panel the tab shows; called after, addTab
	// would receive the field's initial null.
	ConfigurarUsuario();
	tabPane.addTab("Usuarios", JPPrincipalConfigurarUsuario);
	this.getContentPane().add("Center", tabPane);
    }

    public void ConfigurarUsuario() {
	JPPrincipalConfigurarUsuario = new JPanel(new BorderLayout(5, 5));
	JPanel JPPrincipal = new JPanel(new FlowLayout(FlowLayout.CENTER));
	JPanel JPControl = new JPanel(new GridLayout(2, 1));
	JPanel JPDatos = new JPanel(new FlowLayout(FlowLayout.CENTER));
	// Eight rows, one per labelled field, filled in the order the panels are added below.
	JPanel JPTextos = new JPanel(new GridLayout(8, 1));
	JPanel JPNombreConfigurarUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel JLNombreConfigurarUsuario = new JLabel("Nombre completo", JLabel.LEFT);
	JLNombreConfigurarUsuario.setPreferredSize(new Dimension(140, 20));
	JTextField JTNombreConfigurarUsuario = new JTextField("", 34);
	JPNombreConfigurarUsuario.add(JLNombreConfigurarUsuario);
	JPNombreConfigurarUsuario.add(JTNombreConfigurarUsuario);
	JPanel JPEmpresaConfigurarUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel JLEmpresaConfigurarUsuario = new JLabel("Organización", JLabel.LEFT);
	JLEmpresaConfigurarUsuario.setPreferredSize(new Dimension(140, 20));
	JTextField JTEmpresaConfigurarUsuario = new JTextField("", 34);
	JPEmpresaConfigurarUsuario.add(JLEmpresaConfigurarUsuario);
	JPEmpresaConfigurarUsuario.add(JTEmpresaConfigurarUsuario);
	JPanel JPAreaConfigurarUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel JLAreaConfigurarUsuario = new JLabel("Área en la organización", JLabel.LEFT);
	JLAreaConfigurarUsuario.setPreferredSize(new Dimension(140, 20));
	JTextField JTAreaConfigurarUsuario = new JTextField("", 34);
	JPAreaConfigurarUsuario.add(JLAreaConfigurarUsuario);
	JPAreaConfigurarUsuario.add(JTAreaConfigurarUsuario);
	JPanel JPCargoConfigurarUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel JLCargoConfigurarUsuario = new JLabel("Cargo en el área", JLabel.LEFT);
	JLCargoConfigurarUsuario.setPreferredSize(new Dimension(140, 20));
	JTextField JTCargoConfigurarUsuario = new JTextField("", 34);
	JPCargoConfigurarUsuario.add(JLCargoConfigurarUsuario);
	JPCargoConfigurarUsuario.add(JTCargoConfigurarUsuario);
	JPanel JPTelefonoConfigurarUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel JLTelefonoConfigurarUsuario = new JLabel("Telefónos de contacto", JLabel.LEFT);
	JLTelefonoConfigurarUsuario.setPreferredSize(new Dimension(140, 20));
	JTextField JTTelefonoConfigurarUsuario = new JTextField("", 34);
	JPTelefonoConfigurarUsuario.add(JLTelefonoConfigurarUsuario);
	JPTelefonoConfigurarUsuario.add(JTTelefonoConfigurarUsuario);
	JPanel JPCorreoConfigurarUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel JLCorreoConfigurarUsuario = new JLabel("E-Mail", JLabel.LEFT);
	JLCorreoConfigurarUsuario.setPreferredSize(new Dimension(140, 20));
	JTextField JTCorreoConfigurarUsuario = new JTextField("", 34);
	JPCorreoConfigurarUsuario.add(JLCorreoConfigurarUsuario);
	JPCorreoConfigurarUsuario.add(JTCorreoConfigurarUsuario);
	JPanel JPUsuarioConfigurarUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel JLUsuarioConfigurarUsuario = new JLabel("Usuario", JLabel.LEFT);
	JLUsuarioConfigurarUsuario.setPreferredSize(new Dimension(140, 20));
	JTextField JTUsuarioConfigurarUsuario = new JTextField("", 34);
	JPUsuarioConfigurarUsuario.add(JLUsuarioConfigurarUsuario);
	JPUsuarioConfigurarUsuario.add(JTUsuarioConfigurarUsuario);
	JPanel JPClaveConfigurarUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel JLClaveConfigurarUsuario = new JLabel("Clave", JLabel.LEFT);
	JLClaveConfigurarUsuario.setPreferredSize(new Dimension(140, 20));
	// Masks its text; its value is kept in Lista, never in a table column.
	JPasswordField JTClaveConfigurarUsuario = new JPasswordField("", 34);
	JPClaveConfigurarUsuario.add(JLClaveConfigurarUsuario);
	JPClaveConfigurarUsuario.add(JTClaveConfigurarUsuario);

	JPanel JPTabla = new JPanel(new FlowLayout(FlowLayout.CENTER));
	Vector encabezado = new Vector();	//Creo un vector que contendrá los encabezados de las columnas
	encabezado.add("Nombre");
	encabezado.add("Organización");
	encabezado.add("Área");
	encabezado.add("Cargo");
	encabezado.add("Telefono");
	encabezado.add("Correo");
	encabezado.add("Usuario");
							//Creamos el modelo que será aplicado a la tabla
	tableModel = new DefaultTableModel(encabezado, 0);
							//El modelo queda asignado al JTable
	tabla = new TablaMia(tableModel);
	tabla.getTableHeader().setReorderingAllowed(false);             //No permitimos que se reordenen las columnas.
	tabla.setPreferredScrollableViewportSize(new Dimension(510, 200));  //Establecemos el tamaño de la tabla.
	tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        //Indicamos el tipo de selección
        JScrollPane scrollPaneLista = new JScrollPane(tabla);
	JPTabla.add(scrollPaneLista);

	JPTextos.add(JPNombreConfigurarUsuario);
	JPTextos.add(JPEmpresaConfigurarUsuario);
	JPTextos.add(JPAreaConfigurarUsuario);
	JPTextos.add(JPCargoConfigurarUsuario);
	JPTextos.add(JPTelefonoConfigurarUsuario);
	JPTextos.add(JPCorreoConfigurarUsuario);
	JPTextos.add(JPUsuarioConfigurarUsuario);
	JPTextos.add(JPClaveConfigurarUsuario);
	JPDatos.add(JPTextos);
	// GridLayout(2, 1) gives the form and the table equal halves of the control panel.
	JPControl.add(JPDatos);
	JPControl.add(JPTabla);
	JPPrincipal.add(JPControl);
	JPPrincipalConfigurarUsuario.add("Center",JPPrincipal);

	JPanel JPBotones = new JPanel(new FlowLayout(FlowLayout.CENTER));
	// Claves de los usuarios, en el mismo orden que las filas de la tabla
	List Lista = new ArrayList();
	// Opening in rw mode creates an empty file on first run, so the loop then reads nothing; an
	// IOException is dropped and leaves whatever rows were loaded before it.
	try {
	    File directorio = new File("Usuarios");
	    directorio.mkdirs();
	    String RegistroUsuario = "";
	    RandomAccessFile afile = new RandomAccessFile("Usuarios/Usuarios.cfg","rw");
	    // readLine strips the line ending and maps each byte to one char; each line is one user
	    // record.
	    while ((RegistroUsuario=afile.readLine())!=null) {
		// StringTokenizer returns no empty tokens, so a line like a,,b yields two fields; records
		// only line up when every field is non-empty, which Agregar requires for the seven visible
		// ones.
		StringTokenizer tokens = new StringTokenizer(RegistroUsuario,",");
		Vector row = new Vector();
		int c=0;
		while(tokens.hasMoreTokens()) {
		    // Token 7, the eighth field, is the stored key and goes to Lista, while tokens 0 to 6
		    // fill the row; for example Ana,Org,TI,Jefe,555,mail,ana,k1 gives a seven-cell row and
		    // the Lista entry k1.
		    if (c == 7) {
			Lista.add(tokens.nextToken());
		    } else {
			row.add(c,tokens.nextToken());
		    }
		    c++;
		}
		// Registro sin clave: se guarda vacía para no desalinear Lista y la tabla
		if (c < 8) {
		    Lista.add("");
		}
		tableModel.addRow(row);
	    }
	    afile.close();
	} catch ( IOException exception ) { }

	JButton JBSalvarConfigurarUsuario = new JButton("Salvar");
	JBSalvarConfigurarUsuario.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		try {
		    File archivo = new File("Usuarios");
		    archivo.mkdirs();
		    // RandomAccessFile in rw mode does not truncate, so deleting first stops a shorter
		    // save from keeping old bytes past its new end.
		    new File("Usuarios/Usuarios.cfg").delete();
		    RandomAccessFile afile = new RandomAccessFile("Usuarios/Usuarios.cfg","rw");
		    for (int x=0;x<tableModel.getRowCount();x++) {
			// Each row becomes one CRLF-terminated line of seven cells plus the key passed through
			// AutorizacionUsuarioTemporal.ResumenClave, the eight-field layout the loader parses;
			// Lista.get(x) relies on Lista and the model having the same order, and writeBytes
			// keeps only the low byte of each char.
			afile.writeBytes(((tableModel.getValueAt(x,0).toString())+","+(tableModel.getValueAt(x,1).toString())+","+(tableModel.getValueAt(x,2).toString())+","+(tableModel.getValueAt(x,3).toString())+","+(tableModel.getValueAt(x,4).toString())+","+(tableModel.getValueAt(x,5).toString())+","+(tableModel.getValueAt(x,6).toString())+","+AutorizacionUsuarioTemporal.ResumenClave(Lista.get(x).toString())+"\r\n"));
		    }
		    afile.close();
		} catch ( IOException exception ) {
		    JOptionPane.showMessageDialog(null,"No se pudieron guardar los usuarios.","Alerta",JOptionPane.ERROR_MESSAGE);
		}
	    }
	} );

	JButton JBAgregarConfigurarUsuario = new JButton("Agregar");
	JBAgregarConfigurarUsuario.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		boolean Repetido=false;
		// Exact, case-sensitive comparison of the login field against column 6 of every row; a
		// single match blocks the add.
		for (int x=0; x<tableModel.getRowCount();x++) {
		    if ((tableModel.getValueAt(x,6)).equals(JTUsuarioConfigurarUsuario.getText())) {
			Repetido = true;
		    }
		}
		if (Repetido==false) {
		    // All seven visible fields must be non-empty; the key field is not checked.
		    if ((JTNombreConfigurarUsuario.getText().length()>0)&&
			(JTEmpresaConfigurarUsuario.getText().length()>0)&&
			(JTAreaConfigurarUsuario.getText().length()>0)&&
			(JTCargoConfigurarUsuario.getText().length()>0)&&
			(JTTelefonoConfigurarUsuario.getText().length()>0)&&
			(JTCorreoConfigurarUsuario.getText().length()>0)&&
			(JTUsuarioConfigurarUsuario.getText().length()>0)) {
			Vector row = new Vector();
			// Commas become spaces in the fields themselves, so the form shows what is stored and
			// no value can split into extra fields on save; for example Ventas, Norte becomes
			// Ventas  Norte.
			JTNombreConfigurarUsuario.setText(JTNombreConfigurarUsuario.getText().replace(',',' '));
			JTEmpresaConfigurarUsuario.setText(JTEmpresaConfigurarUsuario.getText().replace(',',' '));
			JTAreaConfigurarUsuario.setText(JTAreaConfigurarUsuario.getText().replace(',',' '));
			JTCargoConfigurarUsuario.setText(JTCargoConfigurarUsuario.getText().replace(',',' '));
			JTTelefonoConfigurarUsuario.setText(JTTelefonoConfigurarUsuario.getText().replace(',',' '));
			JTCorreoConfigurarUsuario.setText(JTCorreoConfigurarUsuario.getText().replace(',',' '));
			JTUsuarioConfigurarUsuario.setText(JTUsuarioConfigurarUsuario.getText().replace(',',' '));
			JTClaveConfigurarUsuario.setText(JTClaveConfigurarUsuario.getText().replace(',',' '));
			row.add(JTNombreConfigurarUsuario.getText());
			row.add(JTEmpresaConfigurarUsuario.getText());
			row.add(JTAreaConfigurarUsuario.getText());
			row.add(JTCargoConfigurarUsuario.getText());
			row.add(JTTelefonoConfigurarUsuario.getText());
			row.add(JTCorreoConfigurarUsuario.getText());
			row.add(JTUsuarioConfigurarUsuario.getText());
			// The key is inserted at the index the new row will take, so Lista is already aligned
			// when addRow notifies the table.
			Lista.add(tableModel.getRowCount(),JTClaveConfigurarUsuario.getText());
			tableModel.addRow(row);
		    }
		}
	    }
	} );

	JButton JBBorrarConfigurarUsuario = new JButton("Borrar");
	JBBorrarConfigurarUsuario.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		// Only empties the form; the table, Lista and the file stay as they are.
		JTNombreConfigurarUsuario.setText("");
		JTEmpresaConfigurarUsuario.setText("");
		JTAreaConfigurarUsuario.setText("");
		JTCargoConfigurarUsuario.setText("");
		JTTelefonoConfigurarUsuario.setText("");
		JTCorreoConfigurarUsuario.setText("");
		JTUsuarioConfigurarUsuario.setText("");
		JTClaveConfigurarUsuario.setText("");
	    }
	} );

	JButton JBEliminarConfigurarUsuario = new JButton("Eliminar");
	JBEliminarConfigurarUsuario.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		// Acts only with a row selected; its index is the position in both the model and Lista.
		if (tabla.getSelectedRow()>=0) {
		    int indice = tabla.getSelectedRow();
		    if (indice<0) {
			tabla.setRowSelectionInterval(indice-1,indice-1);
		    }
		    else {
			try {
			    // Clearing the selection first makes the selection listener see -1 and return, so
			    // it does not read a row or key while they are being removed.
			    tabla.clearSelection();
			}
			catch (ArrayIndexOutOfBoundsException ex) {
			}
		    }
		    // Removing from Lista and the model at the same index keeps every later row matched
		    // with its key.
		    Lista.remove(indice);
		    tableModel.removeRow(indice);
		}
	    }
	});
	tabla.getSelectionModel().addListSelectionListener(new ListSelectionListener()
	{
	   public void valueChanged(ListSelectionEvent evt)
		{
			// Returns on -1, which occurs whenever the selection is cleared.
			int indice = tabla.getSelectedRow();
			if (indice<0) return;
			JTNombreConfigurarUsuario.setText((tabla.getValueAt(indice,0)).toString());
			JTEmpresaConfigurarUsuario.setText((tabla.getValueAt(indice,1)).toString());
			JTAreaConfigurarUsuario.setText((tabla.getValueAt(indice,2)).toString());
			JTCargoConfigurarUsuario.setText((tabla.getValueAt(indice,3)).toString());
			JTTelefonoConfigurarUsuario.setText((tabla.getValueAt(indice,4)).toString());
			JTCorreoConfigurarUsuario.setText((tabla.getValueAt(indice,5)).toString());
			JTUsuarioConfigurarUsuario.setText((tabla.getValueAt(indice,6)).toString());
			// The key comes from Lista at the same index, so after a reload it shows the eighth
			// field as read from the file.
			JTClaveConfigurarUsuario.setText(Lista.get(indice).toString());
		}
	});
	JPBotones.add(JBSalvarConfigurarUsuario);
	JPBotones.add(JBAgregarConfigurarUsuario);
	JPBotones.add(JBBorrarConfigurarUsuario);
	JPBotones.add(JBEliminarConfigurarUsuario);
	JPPrincipalConfigurarUsuario.add("South",JPBotones);
    }

    public void ConfigurarPrivilegio() {
	JPPrincipalConfigurarPrivilegio = new JPanel(new BorderLayout(5, 5));
	JPanel JPPrincipal = new JPanel(new FlowLayout(FlowLayout.CENTER));
	JPanel JPControl = new JPanel(new GridLayout(2, 1));
    }
}
