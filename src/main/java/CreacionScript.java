/*
 * Provides an internal frame for writing text scripts and saving each one as Script/<name>.txt. A
 * combo box lists saved scripts after a fixed Nuevo entry; choosing a saved one loads its lines
 * and locks the name field, while Nuevo unlocks it. Aceptar writes the text area under the typed
 * name, Eliminar deletes the selected file, and ChequearActualizacionLista rebuilds the combo from
 * the directory listing.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class CreacionScript extends JInternalFrame {
    JPanel JPConfigurarScript=null;
    JComboBox CHAgregarConfigurarScript=null;
    JTextField JTAgregarConfigurarScript=null;
    JTextArea JTAConfigurarScript=null;
public CreacionScript() {
    setTitle("Creación de Script");
    ConfigurarScript();
}

public void ConfigurarScript() {
    this.getContentPane().setLayout(new BorderLayout(5,5));
    JPanel JPScript = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JLabel JLEscogerScript = new JLabel("Script:",JLabel.CENTER);
    CHAgregarConfigurarScript = new JComboBox();
    // Filled before its listener is attached further down, so this first fill loads no script.
    ChequearActualizacionLista();
    JTAgregarConfigurarScript = new JTextField("",12);
    JPScript.add(JLEscogerScript);
    JPScript.add(CHAgregarConfigurarScript);
    JPScript.add(JTAgregarConfigurarScript);
    JPConfigurarScript = new JPanel(new BorderLayout(5,5));
    JPanel JPConfigurarViewport = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JTAConfigurarScript = new JTextArea();
    JTAConfigurarScript.setFont(new Font("Lucida Console", Font.PLAIN, 12));
    JScrollPane JSPConfigurarScript = new JScrollPane(JTAConfigurarScript);
    JSPConfigurarScript.setPreferredSize(new Dimension(540,400));
    JPConfigurarViewport.add(JSPConfigurarScript);
    JPConfigurarScript.add("North",JPScript);
    JPConfigurarScript.add("Center",JPConfigurarViewport);
    JPanel JPConfigurarScriptBotones = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JButton JBAceptarConfigurarScript = new JButton("Aceptar");
    JBAceptarConfigurarScript.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent event) {
	    // An empty name skips the write, yet the list is still rebuilt below.
	    if (JTAgregarConfigurarScript.getText().length()>0) {
		try {
		    File archivo = new File("Script/");
		    if (archivo.exists()) {
			// A plain file named Script is deleted and replaced by a directory so the script can
			// be written inside it.
			if (!archivo.isDirectory()) {
			    archivo.delete();
			    archivo.mkdir();
			}
		    } else {
			archivo.mkdir();
		    }
		    // Needed because rw mode does not truncate; without it a shorter script would keep the
		    // tail of the old one.
		    new File("Script/"+JTAgregarConfigurarScript.getText()+".txt").delete();
		    RandomAccessFile afile = new RandomAccessFile("Script/"+JTAgregarConfigurarScript.getText()+".txt","rw");
		    // With CR and LF both as delimiters, blank lines are dropped and each remaining line
		    // is written with CRLF.
		    StringTokenizer token = new StringTokenizer(JTAConfigurarScript.getText(),"\r\n");
		    while (token.hasMoreTokens()) {
			afile.writeBytes(token.nextToken()+"\r\n");
		    }
		    afile.close();
		} catch (IOException ex) {
		    JOptionPane.showMessageDialog(null,"No se pudo guardar el script.","Alerta",JOptionPane.ERROR_MESSAGE);
		    return;
		}
		boolean Add=true;
		// Adds the name only if absent; ChequearActualizacionLista below rebuilds the list from
		// the directory anyway.
		for (int x=0; x<CHAgregarConfigurarScript.getItemCount();x++) {
		    if ((CHAgregarConfigurarScript.getItemAt(x)).equals(JTAgregarConfigurarScript.getText())) {
			Add=false;
			break;
		    }
		}
		if (Add) {
		    CHAgregarConfigurarScript.addItem(JTAgregarConfigurarScript.getText());
		}
	    }
	    ChequearActualizacionLista();
	}
    });
    JButton JBBorrarConfigurarScript = new JButton("Borrar");
    JBBorrarConfigurarScript.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent event) {
	    JTAConfigurarScript.setText("");
	    JTAgregarConfigurarScript.setText("");
	}
    });
    JButton JBEliminarConfigurarScript = new JButton("Eliminar");
    JBEliminarConfigurarScript.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent event) {
	    // Index 0 is Nuevo, which has no file and cannot be deleted.
	    if (CHAgregarConfigurarScript.getSelectedIndex()>0) {
		new File("Script/"+CHAgregarConfigurarScript.getSelectedItem()+".txt").delete();
		CHAgregarConfigurarScript.removeItem(CHAgregarConfigurarScript.getSelectedItem());
		// Selecting Nuevo runs the combo listener, which re-enables the name field.
		CHAgregarConfigurarScript.setSelectedIndex(0);
	    }
	}
    });
    CHAgregarConfigurarScript.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent e) {
	    // Index -1 occurs while the list is emptied; both it and Nuevo leave the name field
	    // editable.
	    if (CHAgregarConfigurarScript.getSelectedIndex()<=0) {
		JTAgregarConfigurarScript.setEnabled(true);
	    } else {
		// Locking the name makes Aceptar overwrite the file the text was loaded from.
		JTAgregarConfigurarScript.setEnabled(false);
		JTAConfigurarScript.setText("");
		JTAgregarConfigurarScript.setText(CHAgregarConfigurarScript.getSelectedItem().toString());
		try {
		// rw mode creates an empty file if it is missing, so the area then stays empty.
		RandomAccessFile afile = new RandomAccessFile("Script/"+CHAgregarConfigurarScript.getSelectedItem()+".txt","rw");
		String linea;
		while ((linea=afile.readLine())!=null) {
		    JTAConfigurarScript.append(linea+"\r\n");
		}
		afile.close();
		} catch (IOException ex) {
		    JOptionPane.showMessageDialog(null,"No se pudo leer el script.","Alerta",JOptionPane.ERROR_MESSAGE);
		}
	    }
	}
    });
    JPConfigurarScriptBotones.add(JBAceptarConfigurarScript);
    JPConfigurarScriptBotones.add(JBBorrarConfigurarScript);
    JPConfigurarScriptBotones.add(JBEliminarConfigurarScript);
    JPConfigurarScript.add("South",JPConfigurarScriptBotones);
    this.getContentPane().add("Center",JPConfigurarScript);
}

public void ChequearActualizacionLista() {
    CHAgregarConfigurarScript.removeAllItems();
    // Nuevo goes in first, which is why the handlers treat index 0 as the new-script entry.
    CHAgregarConfigurarScript.addItem("Nuevo");
    File ArchivosScript = new File("Script/");
    if (!ArchivosScript.exists()) {
	ArchivosScript.mkdir();
    }
    String[] archivosencontrados=ArchivosScript.list();
    for (int x=0; x<archivosencontrados.length;x++) {
	// Cuts at the last dot, so backup.v2.txt is listed as backup.v2.
	CHAgregarConfigurarScript.addItem(archivosencontrados[x].substring(0,archivosencontrados[x].lastIndexOf(".")));
    }
}
}
