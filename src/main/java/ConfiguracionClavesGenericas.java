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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

class ConfiguracionClavesGenericas extends JPanel {
  JPanel JPPrincipalConfigurarClavesGenericas = null;

  JComboBox JCBoxRedConfigurarClavesGenericas = null;

  DefaultTableModel tableModel = null;

  TablaMia tabla = null;

  public ConfiguracionClavesGenericas() {
    ConfigurarClavesGenericas();
    add("Center", this.JPPrincipalConfigurarClavesGenericas);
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
    JPanel JPANORTEConfigurarClavesGenericas = new JPanel(new GridLayout(2, 1));
    JPanel JPDerechaConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel JPCONFIGURACIONConfigurarClavesGenericas = new JPanel(new GridLayout(7, 1));
    JPanel JPRed = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPRed.setOpaque(true);
    JCBoxRedConfigurarClavesGenericas = new JComboBox();
    JCBoxRedConfigurarClavesGenericas.setPreferredSize(new Dimension(500, 20));
    JCBoxRedConfigurarClavesGenericas.addItem("Seleccione la red");
    JPRed.add(this.JCBoxRedConfigurarClavesGenericas);
    JPanel JPIdentificador = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLIdentificadorConfigurarClavesGenericas = new JLabel("Identificador", 2);
    JLIdentificadorConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JTextField JTIdentificadorConfigurarClavesGenericas = new JTextField("", 30);
    JPIdentificador.add(JLIdentificadorConfigurarClavesGenericas);
    JPIdentificador.add(JTIdentificadorConfigurarClavesGenericas);
    JPanel JPUsuarioFirewallConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLUsuarioFirewallConfigurarClavesGenericas = new JLabel("Usuario FireWall", 2);
    JLUsuarioFirewallConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JTextField JTUsuarioFirewallConfigurarClavesGenericas = new JTextField("", 30);
    JPUsuarioFirewallConfigurarClavesGenericas.add(JLUsuarioFirewallConfigurarClavesGenericas);
    JPUsuarioFirewallConfigurarClavesGenericas.add(JTUsuarioFirewallConfigurarClavesGenericas);
    JPanel JPClaveFireWallConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLClaveFireWallConfigurarClavesGenericas = new JLabel("Clave FireWall", 2);
    JLClaveFireWallConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JPasswordField JTClaveFirewallConfigurarClavesGenericas = new JPasswordField("", 30);
    JPClaveFireWallConfigurarClavesGenericas.add(JLClaveFireWallConfigurarClavesGenericas);
    JPClaveFireWallConfigurarClavesGenericas.add(JTClaveFirewallConfigurarClavesGenericas);
    JPanel JPUsuarioDispositivoConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLUsuarioDispositivoConfigurarClavesGenericas = new JLabel("Usuario Dispositivo", 2);
    JLUsuarioDispositivoConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JTextField JTUsuarioDispositivoConfigurarClavesGenericas = new JTextField("", 30);
    JPUsuarioDispositivoConfigurarClavesGenericas.add(JLUsuarioDispositivoConfigurarClavesGenericas);
    JPUsuarioDispositivoConfigurarClavesGenericas.add(JTUsuarioDispositivoConfigurarClavesGenericas);
    JPanel JPLectura = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLClaveLecturaDispositivoConfigurarClavesGenericas = new JLabel("Clave lectura dispositivo", 2);
    JLClaveLecturaDispositivoConfigurarClavesGenericas.setPreferredSize(new Dimension(165, 20));
    JPasswordField JTClaveLecturaDispositivoConfigurarClavesGenericas = new JPasswordField("", 30);
    JPLectura.add(JLClaveLecturaDispositivoConfigurarClavesGenericas);
    JPLectura.add(JTClaveLecturaDispositivoConfigurarClavesGenericas);
    JPanel JPEscritura = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel JLClaveEscrituraDispositivoConfigurarClavesGenericas = new JLabel("Clave escritura dispositivo", 2);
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
    this.tableModel = new DefaultTableModel(columnas, 0);
    this.tabla = new TablaMia(this.tableModel);
    this.tabla.getTableHeader().setReorderingAllowed(false);
    this.tabla.setPreferredScrollableViewportSize(new Dimension(500, 120));
    this.tabla.setSelectionMode(0);
    JPSurConfigurarClavesGenericas.add(new JScrollPane(this.tabla));
    JPANORTEConfigurarClavesGenericas.add(JPSurConfigurarClavesGenericas);
    JPCentralConfigurarClavesGenericas.add(JPANORTEConfigurarClavesGenericas);
    
    /*
    ** Añade datos en CBoxRedConfigurarClavesGenericas
    */
    try {
      RandomAccessFile pLeeRedes = new RandomAccessFile("Redes/Redes.cfg", "r");
      String linea;
      while ((linea = pLeeRedes.readLine()) != null) {
        this.JCBoxRedConfigurarClavesGenericas.addItem(linea);
      }
      pLeeRedes.close();
    } catch (IOException e) {
      System.out.println(e.toString());
    }
    /*
    ** Añade acción de seleccionar fila de la tabla
    */
    this.tabla.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        int aux = ConfiguracionClavesGenericas.this.tabla.getSelectedRow();
        if (aux > -1) {
          JTUsuarioFirewallConfigurarClavesGenericas.setText("");
          JTClaveFirewallConfigurarClavesGenericas.setText("");
          JTUsuarioDispositivoConfigurarClavesGenericas.setText("");
          JTClaveLecturaDispositivoConfigurarClavesGenericas.setText("");
          JTClaveEscrituraDispositivoConfigurarClavesGenericas.setText("");
          JTUsuarioFirewallConfigurarClavesGenericas.setText(ConfiguracionClavesGenericas.this.tabla.getValueAt(aux, 1).toString());
          JTClaveFirewallConfigurarClavesGenericas.setText(ConfiguracionClavesGenericas.this.tabla.getValueAt(aux, 2).toString());
          JTUsuarioDispositivoConfigurarClavesGenericas.setText(ConfiguracionClavesGenericas.this.tabla.getValueAt(aux, 3).toString());
          JTClaveLecturaDispositivoConfigurarClavesGenericas.setText(ConfiguracionClavesGenericas.this.tabla.getValueAt(aux, 4).toString());
          JTClaveEscrituraDispositivoConfigurarClavesGenericas.setText(ConfiguracionClavesGenericas.this.tabla.getValueAt(aux, 5).toString());
        }
      }
    });
    
    /*
    ** Panel inferior
    */
    JPanel JPinferiorConfigurarClavesGenericas = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JButton JBSalvarContrasenContrasenya = new JButton("Salvar");
    JBSalvarContrasenContrasenya.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          File ArchivoContraseña = new File("Claves Genericas/Contraseñas.txt");
          ArchivoContraseña.delete();
          RandomAccessFile pclavesdispositivos = new RandomAccessFile("Claves Genericas/Contraseñas.txt", "rw");
          for (int i = 0; i < ConfiguracionClavesGenericas.this.tableModel.getRowCount(); i++) {
            pclavesdispositivos.writeBytes(ConfiguracionClavesGenericas.this.tableModel.getValueAt(i, 0).toString() + "," + 
              ConfiguracionClavesGenericas.this.tableModel.getValueAt(i, 1).toString() + "," + 
              ConfiguracionClavesGenericas.this.tableModel.getValueAt(i, 2).toString() + "," + 
              ConfiguracionClavesGenericas.this.tableModel.getValueAt(i, 3).toString() + "," + 
              ConfiguracionClavesGenericas.this.tableModel.getValueAt(i, 4).toString() + "," + 
              ConfiguracionClavesGenericas.this.tableModel.getValueAt(i, 5).toString() + "\r\n");
          }
          pclavesdispositivos.close();
        } catch (IOException e) {
          JOptionPane.showMessageDialog(null, "No se pudieron guardar las claves.", "Alerta", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    JButton JBAgregarContrasenContrasenya = new JButton("Agregar");
    JBAgregarContrasenContrasenya.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        /* Los datos se guardan separados por comas: uno con coma desplazaría las columnas */
        if ((JTIdentificadorConfigurarClavesGenericas.getText() + JTUsuarioFirewallConfigurarClavesGenericas.getText() + JTClaveFirewallConfigurarClavesGenericas.getText() + 
          JTUsuarioDispositivoConfigurarClavesGenericas.getText() + JTClaveLecturaDispositivoConfigurarClavesGenericas.getText() + JTClaveEscrituraDispositivoConfigurarClavesGenericas.getText()).indexOf(',') != -1) {
          JOptionPane.showMessageDialog(null, "Los datos no pueden contener comas.", "Alerta", JOptionPane.ERROR_MESSAGE);
          return;
        }
        boolean existe = false;
        for (int i = 0; i < ConfiguracionClavesGenericas.this.tableModel.getRowCount(); i++) {
          if (ConfiguracionClavesGenericas.this.tableModel.getValueAt(i, 0).equals(ConfiguracionClavesGenericas.this.JCBoxRedConfigurarClavesGenericas.getSelectedItem() + (JTIdentificadorConfigurarClavesGenericas.getText().equals("") ? "" : ":" + JTIdentificadorConfigurarClavesGenericas
            .getText()))) {
            existe = true;
          }
        }
        if ((ConfiguracionClavesGenericas.this.JCBoxRedConfigurarClavesGenericas.getSelectedIndex() != 0) && (!existe) && (
          JTClaveLecturaDispositivoConfigurarClavesGenericas.getText().length() > 0) && 
          (JTClaveEscrituraDispositivoConfigurarClavesGenericas.getText().length() > 0)) {
          Vector vector = new Vector();
          String red = ConfiguracionClavesGenericas.this.JCBoxRedConfigurarClavesGenericas.getSelectedItem().toString();
          if (!JTIdentificadorConfigurarClavesGenericas.getText().equals("")) {
            red = ConfiguracionClavesGenericas.this.JCBoxRedConfigurarClavesGenericas.getSelectedItem() + ":" + JTIdentificadorConfigurarClavesGenericas.getText();
          }
          vector.add(red);
          /* Un campo opcional vacío se guarda como "%", que Claves toma como "sin dato" */
          vector.add(JTUsuarioFirewallConfigurarClavesGenericas.getText().equals("") ? "%" : JTUsuarioFirewallConfigurarClavesGenericas.getText());
          vector.add(JTClaveFirewallConfigurarClavesGenericas.getText().equals("") ? "%" : JTClaveFirewallConfigurarClavesGenericas.getText());
          vector.add(JTUsuarioDispositivoConfigurarClavesGenericas.getText().equals("") ? "%" : JTUsuarioDispositivoConfigurarClavesGenericas.getText());
          vector.add(JTClaveLecturaDispositivoConfigurarClavesGenericas.getText());
          vector.add(JTClaveEscrituraDispositivoConfigurarClavesGenericas.getText());
          ConfiguracionClavesGenericas.this.tableModel.addRow(vector);
        }
      }
    });
    JButton JBBorrarClaveEquipo = new JButton("Borrar");
    JBBorrarClaveEquipo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        ConfiguracionClavesGenericas.this.JCBoxRedConfigurarClavesGenericas.setSelectedIndex(0);
        JTIdentificadorConfigurarClavesGenericas.setText("");
        JTUsuarioFirewallConfigurarClavesGenericas.setText("");
        JTClaveFirewallConfigurarClavesGenericas.setText("");
        JTUsuarioDispositivoConfigurarClavesGenericas.setText("");
        JTClaveLecturaDispositivoConfigurarClavesGenericas.setText("");
        JTClaveEscrituraDispositivoConfigurarClavesGenericas.setText("");
      }
    });
    JButton JBEliminarContrasenContrasenya = new JButton("Eliminar");
    JBEliminarContrasenContrasenya.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        if (ConfiguracionClavesGenericas.this.tabla.getSelectedRow() >= 0) {
          int selected = ConfiguracionClavesGenericas.this.tabla.getSelectedRow();
          if (selected < 0) {
            ConfiguracionClavesGenericas.this.tabla.setRowSelectionInterval(selected - 1, selected - 1);
          } else {
            try {
              ConfiguracionClavesGenericas.this.tabla.clearSelection();
            } catch (ArrayIndexOutOfBoundsException ex) {}
          }
          ConfiguracionClavesGenericas.this.tableModel.removeRow(selected);
        }
      }
    });
    JPinferiorConfigurarClavesGenericas.add(JBSalvarContrasenContrasenya);
    JPinferiorConfigurarClavesGenericas.add(JBAgregarContrasenContrasenya);
    JPinferiorConfigurarClavesGenericas.add(JBBorrarClaveEquipo);
    JPinferiorConfigurarClavesGenericas.add(JBEliminarContrasenContrasenya);
    this.JPPrincipalConfigurarClavesGenericas.add("Center", JPCentralConfigurarClavesGenericas);
    this.JPPrincipalConfigurarClavesGenericas.add("South", JPinferiorConfigurarClavesGenericas);
    try {
      File directorio = new File("Claves Genericas");
      if (!directorio.exists()) {
        directorio.mkdirs();
      } else if (directorio.isFile()) {
        directorio.delete();
        directorio.mkdirs();
      }
      RandomAccessFile pclavesdispositivos = new RandomAccessFile("Claves Genericas/Contraseñas.txt", "r");
      String linea;
      while ((linea = pclavesdispositivos.readLine()) != null) {
        Vector vector = new Vector();
        /* Conserva los campos vacíos para que las columnas no se desplacen */
        String[] campos = linea.split(",", -1);
        for (int i = 0; i < campos.length; i++) {
          vector.add(campos[i]);
        }
        this.tableModel.addRow(vector);
      }
      pclavesdispositivos.close();
    } catch (IOException ioe) {
      System.out.println(ioe.toString());
    }
  }
}
