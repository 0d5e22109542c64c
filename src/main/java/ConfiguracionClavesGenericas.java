/*
 * Builds a Swing panel for editing generic credentials per network: a form (network, identifier,
 * firewall user and key, device user, read key and write key) above a six-column table. At
 * construction it fills the combo box with networks from Redes/Redes.cfg and loads table rows from
 * Claves Genericas/Contraseñas.txt, one comma-separated line per row. Agregar checks the form and
 * appends a row to the shared table model. Selecting a row copies its values back into the form,
 * and Eliminar removes the selected row. Only Salvar writes the model back to disk, replacing the
 * file's whole contents.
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
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The whole content is built by ConfigurarClavesGenericas. The form fields are locals captured by
 * the button and selection listeners, so only the combo box, model and table are reachable as
 * fields.
 */
class ConfiguracionClavesGenericas extends JPanel {
  /**
   * Stays null until ConfigurarClavesGenericas runs; the constructor depends on that call having
   * assigned it.
   */
  JPanel JPPrincipalConfigurarClavesGenericas = null;

  /**
   * Index 0 is always the "Seleccione la red" placeholder, added before any network from the file.
   * Agregar treats index 0 as "no network chosen" and Borrar resets to it.
   */
  JComboBox JCBoxRedConfigurarClavesGenericas = null;

  /**
   * The single source of rows for both the table display and Salvar. The six columns are, in
   * order: network name, firewall user, firewall key, device user, read key and write key.
   */
  DefaultTableModel tableModel = null;

  TablaMia tabla = null;

  /**
   * The order matters: building first assigns the main panel field, and adding it before that
   * would pass null.
   */
  public ConfiguracionClavesGenericas() {
    ConfigurarClavesGenericas();
    add("Center", JPPrincipalConfigurarClavesGenericas);
  }

  /**
   * Construye el panel de configuración de claves genéricas.
   */
  public void ConfigurarClavesGenericas() {
    /* Panel principal */
    JPPrincipalConfigurarClavesGenericas = new JPanel(new BorderLayout(5, 5));
    JPPrincipalConfigurarClavesGenericas.setPreferredSize(new Dimension(550, 450));
    /*
    ** Panel superior: datos de la clave
    */
    JPanel JPCentralConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // Two stacked cells: the form column on top and the scrollable table below it.
    JPanel JPANORTEConfigurarClavesGenericas = new JPanel(new GridLayout(2, 1));
    JPanel JPDerechaConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // One row for each of the seven form lines, added in order from the network combo down to the
    // write key.
    JPanel JPCONFIGURACIONConfigurarClavesGenericas = new JPanel(new GridLayout(7, 1));
    JPanel JPRed = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPRed.setOpaque(true);
    JCBoxRedConfigurarClavesGenericas = new JComboBox();
    JCBoxRedConfigurarClavesGenericas.setPreferredSize(new Dimension(500, 20));
    JCBoxRedConfigurarClavesGenericas.addItem("Seleccione la red");
    JPRed.add(JCBoxRedConfigurarClavesGenericas);
    JPanel JPIdentificador = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLIdentificadorConfigurarClavesGenericas = new JLabel("Identificador", JLabel.LEFT);
    JLIdentificadorConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JTextField JTIdentificadorConfigurarClavesGenericas = new JTextField("", 30);
    JPIdentificador.add(JLIdentificadorConfigurarClavesGenericas);
    JPIdentificador.add(JTIdentificadorConfigurarClavesGenericas);
    JPanel JPUsuarioFirewallConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLUsuarioFirewallConfigurarClavesGenericas = new JLabel("Usuario FireWall", JLabel.LEFT);
    JLUsuarioFirewallConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JTextField JTUsuarioFirewallConfigurarClavesGenericas = new JTextField("", 30);
    JPUsuarioFirewallConfigurarClavesGenericas.add(JLUsuarioFirewallConfigurarClavesGenericas);
    JPUsuarioFirewallConfigurarClavesGenericas.add(JTUsuarioFirewallConfigurarClavesGenericas);
    JPanel JPClaveFireWallConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLClaveFireWallConfigurarClavesGenericas = new JLabel("Clave FireWall", JLabel.LEFT);
    JLClaveFireWallConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JPasswordField JTClaveFirewallConfigurarClavesGenericas = new JPasswordField("", 30);
    JPClaveFireWallConfigurarClavesGenericas.add(JLClaveFireWallConfigurarClavesGenericas);
    JPClaveFireWallConfigurarClavesGenericas.add(JTClaveFirewallConfigurarClavesGenericas);
    JPanel JPUsuarioDispositivoConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLUsuarioDispositivoConfigurarClavesGenericas = new JLabel("Usuario Dispositivo", JLabel.LEFT);
    JLUsuarioDispositivoConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JTextField JTUsuarioDispositivoConfigurarClavesGenericas = new JTextField("", 30);
    JPUsuarioDispositivoConfigurarClavesGenericas.add(JLUsuarioDispositivoConfigurarClavesGenericas);
    JPUsuarioDispositivoConfigurarClavesGenericas.add(JTUsuarioDispositivoConfigurarClavesGenericas);
    JPanel JPLectura = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLClaveLecturaDispositivoConfigurarClavesGenericas = new JLabel("Clave lectura dispositivo", JLabel.LEFT);
    JLClaveLecturaDispositivoConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JPasswordField JTClaveLecturaDispositivoConfigurarClavesGenericas = new JPasswordField("", 30);
    JPLectura.add(JLClaveLecturaDispositivoConfigurarClavesGenericas);
    JPLectura.add(JTClaveLecturaDispositivoConfigurarClavesGenericas);
    JPanel JPEscritura = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLClaveEscrituraDispositivoConfigurarClavesGenericas = new JLabel("Clave escritura dispositivo", JLabel.LEFT);
    JLClaveEscrituraDispositivoConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JPasswordField JTClaveEscrituraDispositivoConfigurarClavesGenericas = new JPasswordField("", 30);
    JTClaveEscrituraDispositivoConfigurarClavesGenericas.setForeground(Color.red);
    JPEscritura.add(JLClaveEscrituraDispositivoConfigurarClavesGenericas);
    JPEscritura.add(JTClaveEscrituraDispositivoConfigurarClavesGenericas);
    JPCONFIGURACIONConfigurarClavesGenericas.add(JPRed);
    JPCONFIGURACIONConfigurarClavesGenericas.add(JPIdentificador);
    JPCONFIGURACIONConfigurarClavesGenericas.add(JPUsuarioFirewallConfigurarClavesGenericas);
    JPCONFIGURACIONConfigurarClavesGenericas.add(JPClaveFireWallConfigurarClavesGenericas);
    JPCONFIGURACIONConfigurarClavesGenericas.add(JPUsuarioDispositivoConfigurarClavesGenericas);
    JPCONFIGURACIONConfigurarClavesGenericas.add(JPLectura);
    JPCONFIGURACIONConfigurarClavesGenericas.add(JPEscritura);
    JPDerechaConfigurarClavesGenericas.add(JPCONFIGURACIONConfigurarClavesGenericas);
    JPANORTEConfigurarClavesGenericas.add(JPDerechaConfigurarClavesGenericas);
    /*
    ** Tabla de claves
    */
    JPanel JPSurConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.CENTER));
    Vector columnas = new Vector();
    columnas.add("Red");
    columnas.add("Usuario firewall");
    columnas.add("Clave firewall");
    columnas.add("Usuario dispositivo");
    columnas.add("Clave lectura dispositivo");
    columnas.add("Clave escritura dispositivo");
    // Starts with zero rows; rows come only from the file loaded at the end of this method and
    // from Agregar.
    tableModel = new DefaultTableModel(columnas, 0);
    tabla = new TablaMia(tableModel);
    // Keeps each view column index equal to its model column, which the selection listener relies
    // on when it reads columns 1 to 5 by position.
    tabla.getTableHeader().setReorderingAllowed(false);
    tabla.setPreferredScrollableViewportSize(new Dimension(500, 120));
    // Single selection means getSelectedRow names exactly the row that Eliminar removes and that
    // the listener copies into the form.
    tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JPSurConfigurarClavesGenericas.add(new JScrollPane(tabla));
    JPANORTEConfigurarClavesGenericas.add(JPSurConfigurarClavesGenericas);
    JPCentralConfigurarClavesGenericas.add(JPANORTEConfigurarClavesGenericas);
    
    /*
    ** Añade datos en JCBoxRedConfigurarClavesGenericas
    */
    try {
      // Each line of the file becomes one combo entry after the placeholder. If the file is
      // missing, the open throws an IOException, the error is printed, and the combo keeps only
      // the placeholder.
      RandomAccessFile pLeeRedes = new RandomAccessFile("Redes/Redes.cfg", "r");
      String linea;
      while ((linea = pLeeRedes.readLine()) != null) {
        JCBoxRedConfigurarClavesGenericas.addItem(linea);
      }
      pLeeRedes.close();
    } catch (IOException e) {
      System.out.println(e.toString());
    }
    /*
    ** Añade acción de seleccionar fila de la tabla
    */
    tabla.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Returns -1 when nothing is selected, as happens after clearSelection in Eliminar, so the
        // form is left untouched in that case.
        int fila = tabla.getSelectedRow();
        if (fila > -1) {
          JTUsuarioFirewallConfigurarClavesGenericas.setText("");
          JTClaveFirewallConfigurarClavesGenericas.setText("");
          JTUsuarioDispositivoConfigurarClavesGenericas.setText("");
          JTClaveLecturaDispositivoConfigurarClavesGenericas.setText("");
          JTClaveEscrituraDispositivoConfigurarClavesGenericas.setText("");
          // Only columns 1 to 5 are copied. The network column, which may hold
          // "red:identificador", is not split back into the combo box and identifier field. A "%"
          // stored for an empty optional field appears as a literal "%".
          JTUsuarioFirewallConfigurarClavesGenericas.setText(tabla.getValueAt(fila, 1).toString());
          JTClaveFirewallConfigurarClavesGenericas.setText(tabla.getValueAt(fila, 2).toString());
          JTUsuarioDispositivoConfigurarClavesGenericas.setText(tabla.getValueAt(fila, 3).toString());
          JTClaveLecturaDispositivoConfigurarClavesGenericas.setText(tabla.getValueAt(fila, 4).toString());
          JTClaveEscrituraDispositivoConfigurarClavesGenericas.setText(tabla.getValueAt(fila, 5).toString());
        }
      }
    });
    
    /*
    ** Panel inferior
    */
    JPanel JPinferiorConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JButton JBSalvarConfigurarClavesGenericas = new JButton("Salvar");
    JBSalvarConfigurarClavesGenericas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          // The file is deleted before reopening because "rw" mode overwrites from the start
          // without truncating. A shorter new table would otherwise leave old lines at the end.
          File ArchivoContraseña = new File("Claves Genericas/Contraseñas.txt");
          ArchivoContraseña.delete();
          RandomAccessFile pclavesdispositivos = new RandomAccessFile("Claves Genericas/Contraseñas.txt", "rw");
          for (int i = 0; i < tableModel.getRowCount(); i++) {
            // Each row becomes one line of six fields joined by commas and ended with CRLF, e.g.
            // "Oficina:sw1,%,%,admin,pub,priv". writeBytes keeps only the low byte of each
            // character, matching readLine, which reads each byte back as one character.
            pclavesdispositivos.writeBytes(tableModel.getValueAt(i, 0).toString() + "," + 
              tableModel.getValueAt(i, 1).toString() + "," + 
              tableModel.getValueAt(i, 2).toString() + "," + 
              tableModel.getValueAt(i, 3).toString() + "," + 
              tableModel.getValueAt(i, 4).toString() + "," + 
              tableModel.getValueAt(i, 5).toString() + "\r\n");
          }
          pclavesdispositivos.close();
        } catch (IOException e) {
          // Covers failures such as the "Claves Genericas" directory having been removed after
          // startup. Rows written before the failure stay on disk.
          JOptionPane.showMessageDialog(null, "No se pudieron guardar las claves.", "Alerta", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    JButton JBAgregarConfigurarClavesGenericas = new JButton("Agregar");
    JBAgregarConfigurarClavesGenericas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        /* Los datos se guardan separados por comas: uno con coma desplazaría las columnas */
        if ((JTIdentificadorConfigurarClavesGenericas.getText() + JTUsuarioFirewallConfigurarClavesGenericas.getText() + JTClaveFirewallConfigurarClavesGenericas.getText() + 
          JTUsuarioDispositivoConfigurarClavesGenericas.getText() + JTClaveLecturaDispositivoConfigurarClavesGenericas.getText() + JTClaveEscrituraDispositivoConfigurarClavesGenericas.getText()).indexOf(',') != -1) {
          // The comma check runs before any other validation, so a comma in any field, including
          // the identifier, stops the add with this message.
          JOptionPane.showMessageDialog(null, "Los datos no pueden contener comas.", "Alerta", JOptionPane.ERROR_MESSAGE);
          return;
        }
        /* El nombre de la fila: la red y, si lo hay, ":" con el identificador */
        String red = JCBoxRedConfigurarClavesGenericas.getSelectedItem().toString();
        if (!JTIdentificadorConfigurarClavesGenericas.getText().equals("")) {
          red = JCBoxRedConfigurarClavesGenericas.getSelectedItem() + ":" + JTIdentificadorConfigurarClavesGenericas.getText();
        }
        boolean existe = false;
        for (int i = 0; i < tableModel.getRowCount(); i++) {
          // Compares against column 0 of every row, including rows loaded from the file, so the
          // same network and identifier pair can appear only once.
          if (tableModel.getValueAt(i, 0).equals(red)) {
            existe = true;
          }
        }
        // A row is added only if a real network is chosen, the name is new, and both the read key
        // and the write key are non-empty. If any of these fails, the button does nothing and
        // shows no message.
        if ((JCBoxRedConfigurarClavesGenericas.getSelectedIndex() != 0) && (!existe) && (
          JTClaveLecturaDispositivoConfigurarClavesGenericas.getText().length() > 0) && 
          (JTClaveEscrituraDispositivoConfigurarClavesGenericas.getText().length() > 0)) {
          Vector vector = new Vector();
          vector.add(red);
          /* Un campo opcional vacío se guarda como "%", que Claves toma como "sin dato" */
          vector.add(JTUsuarioFirewallConfigurarClavesGenericas.getText().equals("") ? "%" : JTUsuarioFirewallConfigurarClavesGenericas.getText());
          vector.add(JTClaveFirewallConfigurarClavesGenericas.getText().equals("") ? "%" : JTClaveFirewallConfigurarClavesGenericas.getText());
          vector.add(JTUsuarioDispositivoConfigurarClavesGenericas.getText().equals("") ? "%" : JTUsuarioDispositivoConfigurarClavesGenericas.getText());
          vector.add(JTClaveLecturaDispositivoConfigurarClavesGenericas.getText());
          vector.add(JTClaveEscrituraDispositivoConfigurarClavesGenericas.getText());
          tableModel.addRow(vector);
        }
      }
    });
    JButton JBBorrarConfigurarClavesGenericas = new JButton("Borrar");
    JBBorrarConfigurarClavesGenericas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Clears only the form. The table and the file are left unchanged.
        JCBoxRedConfigurarClavesGenericas.setSelectedIndex(0);
        JTIdentificadorConfigurarClavesGenericas.setText("");
        JTUsuarioFirewallConfigurarClavesGenericas.setText("");
        JTClaveFirewallConfigurarClavesGenericas.setText("");
        JTUsuarioDispositivoConfigurarClavesGenericas.setText("");
        JTClaveLecturaDispositivoConfigurarClavesGenericas.setText("");
        JTClaveEscrituraDispositivoConfigurarClavesGenericas.setText("");
      }
    });
    JButton JBEliminarConfigurarClavesGenericas = new JButton("Eliminar");
    JBEliminarConfigurarClavesGenericas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        if (tabla.getSelectedRow() >= 0) {
          int selected = tabla.getSelectedRow();
          if (selected < 0) {
            tabla.setRowSelectionInterval(selected - 1, selected - 1);
          } else {
            try {
              // Clearing the selection before removing the row fires the listener with row -1, so
              // the form keeps its current text.
              tabla.clearSelection();
            } catch (ArrayIndexOutOfBoundsException ex) {}
          }
          // Removes the row only from the model. The file changes only when Salvar is pressed.
          tableModel.removeRow(selected);
        }
      }
    });
    JPinferiorConfigurarClavesGenericas.add(JBSalvarConfigurarClavesGenericas);
    JPinferiorConfigurarClavesGenericas.add(JBAgregarConfigurarClavesGenericas);
    JPinferiorConfigurarClavesGenericas.add(JBBorrarConfigurarClavesGenericas);
    JPinferiorConfigurarClavesGenericas.add(JBEliminarConfigurarClavesGenericas);
    JPPrincipalConfigurarClavesGenericas.add("Center", JPCentralConfigurarClavesGenericas);
    JPPrincipalConfigurarClavesGenericas.add("South", JPinferiorConfigurarClavesGenericas);
    try {
      // Makes sure the directory exists so that Salvar can create the file later. If a plain file
      // holds that name, it is deleted and replaced by a directory.
      File directorio = new File("Claves Genericas");
      if (!directorio.exists()) {
        directorio.mkdirs();
      } else if (directorio.isFile()) {
        directorio.delete();
        directorio.mkdirs();
      }
      // If the file does not exist yet, opening it read-only throws, the error is printed, and the
      // table starts empty.
      RandomAccessFile pclavesdispositivos = new RandomAccessFile("Claves Genericas/Contraseñas.txt", "r");
      String linea;
      while ((linea = pclavesdispositivos.readLine()) != null) {
        Vector vector = new Vector();
        /* Conserva los campos vacíos para que las columnas no se desplacen */
        String[] campos = linea.split(",", -1);
        for (int i = 0; i < campos.length; i++) {
          vector.add(campos[i]);
        }
        // The row values are plain strings in file order, so column 0 must hold the network name
        // as Agregar writes it for the duplicate check to match.
        tableModel.addRow(vector);
      }
      pclavesdispositivos.close();
    } catch (IOException ioe) {
      System.out.println(ioe.toString());
    }
  }
}
