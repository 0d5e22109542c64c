/*
 * Builds an internal frame with a network selector and five buttons. The buttons copy the selected
 * network's firewall user, firewall password, user, user password and administrator password to
 * the system clipboard. The constructor reads one network per non-blank line of Claves
 * Genericas/Contraseñas.txt into five parallel lists. Selecting a network enables only the buttons
 * whose value is present. The administrator password is copied only after the shared
 * AutorizacionUsuarioTemporal dialog accepts a user, and that dialog's result is then reset.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**   
 * Clase Claves:
 * Aloja las claves de administración de las redes y permite
 * copiarlas al portapapeles; la contraseña de administrador
 * requiere autorización del usuario
 */
class Claves extends JInternalFrame{
//Vars
	AutorizacionUsuarioTemporal autorizacionusuariotemporal=null;
	JComboBox JCRed=null;
	/**
	 * These five lists run in parallel. Element i of each belongs to the i-th non-blank line of
	 * the file, which is combo entry i+1.
	 */
	List LUsuarioFirewall=null,LClaveFirewall=null,LUsuario=null,LClave1=null,LClave2=null;
//Constructor
 	public Claves() {
		setTitle("Claves");
		autorizacionusuariotemporal=new AutorizacionUsuarioTemporal();
		JPanel JPPrincipal = new JPanel(new BorderLayout(5,5));
		JPanel JPRed = new JPanel(new FlowLayout(FlowLayout.CENTER));
		LUsuarioFirewall=new ArrayList();
		LClaveFirewall=new ArrayList();
		LUsuario=new ArrayList();
		LClave1=new ArrayList();
		LClave2=new ArrayList();
		JCRed=new JComboBox();
		// This placeholder takes index 0, so every selected index minus one is the matching list
		// position.
		JCRed.addItem("Selección de red");
		JCRed.setBackground(Color.white);
		JCRed.setPreferredSize(new Dimension(335,28));
	//Lee las redes y sus usuarios y claves
		try{
			new File("Claves Genericas").mkdirs();
			// Opening in "rw" mode creates an empty file when it is missing, so a first run shows
			// only the placeholder. The mkdirs call comes first because the file cannot be created
			// inside a missing folder.
			RandomAccessFile reader1=new RandomAccessFile("Claves Genericas/Contraseñas.txt","rw");
			String linea = "";
			int i=0;
				while ((linea = reader1.readLine())!= null) {
					//Una línea en blanco no es una red; un campo vacío o que falta es "%" (sin dato)
					if(linea.trim().length()==0){continue;}
					// Each comma followed by another comma or by the line end gets "%" after it,
					// and five "%" fields are appended. So "Red1,fw,,usr" becomes
					// "Red1,fw,%,usr,%,%,%,%,%", giving fields 0 to 5 as Red1, fw, %, usr, %, %.
					// Tokens past index 5 are ignored.
					StringTokenizer cadena = new StringTokenizer(linea.replaceAll(",(?=,|$)",",%")+",%,%,%,%,%", ",");
					int campo=0;
					while (cadena.hasMoreTokens()) {
						String cad = cadena.nextToken();
							if(campo==0){
								JCRed.addItem(cad);
							}
							if(campo==1){LUsuarioFirewall.add(i,cad);}
							if(campo==2){LClaveFirewall.add(i,cad);}
							if(campo==3){LUsuario.add(i,cad);}
							if(campo==4){LClave1.add(i,cad);}
							if(campo==5){LClave2.add(i,cad);}
						campo=campo+1;
					}
					// Only non-blank lines advance i, which keeps the list positions in step with
					// the combo entries.
					i=i+1;
				}			
			reader1.close();
		}catch(IOException e){}
		JPRed.add(JCRed);
		JPanel JPDatos = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JPanel JPContrasenas = new JPanel(new GridLayout(5,1));
		JPanel JPUsuarioFirewall = new JPanel(new FlowLayout(FlowLayout.LEFT));
	//Configura los botones para los diferentes tipos de usuarios y claves
	//Cada botón copia su dato al portapapeles
		final JButton JBUsuarioFirewall = new JButton("Usuario Firewall");
		JBUsuarioFirewall.addActionListener(
			new ActionListener(){
				public void actionPerformed(final ActionEvent AEavento){
					// With the placeholder selected nothing is copied. Otherwise the value at
					// index minus one goes to the clipboard. The next three buttons work the same
					// way with their own lists.
					int seleccionado=JCRed.getSelectedIndex();
					if(seleccionado>0){
						Toolkit toolkit = Toolkit.getDefaultToolkit();
						Clipboard clipboard = toolkit.getSystemClipboard();
						String text = LUsuarioFirewall.get(seleccionado-1).toString();
						clipboard.setContents(new StringSelection(text),null);
					}
				}
			}
		);
		JBUsuarioFirewall.setPreferredSize(new Dimension(330,30));
		JPUsuarioFirewall.add(JBUsuarioFirewall);
		JPanel JPClaveFirewall = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JButton JBClaveFirewall = new JButton("Clave Firewall");
		JBClaveFirewall.addActionListener(
			new ActionListener(){
				public void actionPerformed(final ActionEvent AEavento){
					int seleccionado=JCRed.getSelectedIndex();
					if(seleccionado>0){
						Toolkit toolkit = Toolkit.getDefaultToolkit();
						Clipboard clipboard = toolkit.getSystemClipboard();
						String text = LClaveFirewall.get(seleccionado-1).toString();
						clipboard.setContents(new StringSelection(text),null);
					}
				}
			}
		);
		JBClaveFirewall.setPreferredSize(new Dimension(330,30));
		JPClaveFirewall.add(JBClaveFirewall);
		JPanel JPUsuario = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JButton JBUsuario = new JButton("Usuario");
		JBUsuario.addActionListener(
			new ActionListener(){
				public void actionPerformed(final ActionEvent AEavento){
					int seleccionado=JCRed.getSelectedIndex();
					if(seleccionado>0){
						Toolkit toolkit = Toolkit.getDefaultToolkit();
						Clipboard clipboard = toolkit.getSystemClipboard();
						String text = LUsuario.get(seleccionado-1).toString();
						clipboard.setContents(new StringSelection(text),null);
					}
				}
			}
		);
		JBUsuario.setPreferredSize(new Dimension(330,30));
		JPUsuario.add(JBUsuario);
		JPanel JPClave1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JButton JBClave1 = new JButton("Contraseña de usuario");
		JBClave1.addActionListener(
			new ActionListener(){
				public void actionPerformed(final ActionEvent AEavento){
					int seleccionado=JCRed.getSelectedIndex();
					if(seleccionado>0){
						Toolkit toolkit = Toolkit.getDefaultToolkit();
						Clipboard clipboard = toolkit.getSystemClipboard();
						String text = LClave1.get(seleccionado-1).toString();
						clipboard.setContents(new StringSelection(text),null);
					}
				}
			}
		);
		JBClave1.setPreferredSize(new Dimension(330,30));
		JPClave1.add(JBClave1);
		JPanel JPClave2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JButton JBClave2 = new JButton("Contraseña de administrador");
		JBClave2.addActionListener(
			new ActionListener(){
				public void actionPerformed(final ActionEvent AEavento){
					// The dialog is modal, so show() blocks until it is hidden, after Aceptar has
					// stored the check result. RedClaves is called before retornar, so the history
					// line written on success names this network.
					autorizacionusuariotemporal.show();
					autorizacionusuariotemporal.RedClaves(JCRed.getSelectedItem().toString());
					if(autorizacionusuariotemporal.retornar()){
					//La autorización si fué exitosa
						int seleccionado=JCRed.getSelectedIndex();
						if(seleccionado>0){
							Toolkit toolkit = Toolkit.getDefaultToolkit();
							Clipboard clipboard = toolkit.getSystemClipboard();
							String text = LClave2.get(seleccionado-1).toString();
							clipboard.setContents(new StringSelection(text),null);
						}
						// Resetting the result makes the next click ask for authorization again;
						// otherwise retornar would keep returning true. After a failed check,
						// Resultado is already false.
						autorizacionusuariotemporal.configurar(false);
					}
				}
			}
		);
		JBClave2.setPreferredSize(new Dimension(330,30));
		JPClave2.add(JBClave2);
		//Deshabilita los botones al inicio
		JBUsuarioFirewall.setEnabled(false);
		JBClaveFirewall.setEnabled(false);
		JBUsuario.setEnabled(false);
		JBClave1.setEnabled(false);
		JBClave2.setEnabled(false);
		//El escuchador para los cambios en el JComboBox
		JCRed.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent AERed){
					//Habilita los botones luego de la modificación
					JBUsuarioFirewall.setEnabled(true);
					JBClaveFirewall.setEnabled(true);
					JBUsuario.setEnabled(true);
					JBClave1.setEnabled(true);
					JBClave2.setEnabled(true);
					int seleccionado=JCRed.getSelectedIndex();
					if(seleccionado>0){
						//Un dato "%" deshabilita su botón
						//Usuario Firewall
						if(LUsuarioFirewall.get(seleccionado-1).toString().equals("%")){
							JBUsuarioFirewall.setEnabled(false);
						}
						//Clave Firewall
						if(LClaveFirewall.get(seleccionado-1).toString().equals("%")){
							JBClaveFirewall.setEnabled(false);
						}
						//Usuario
						if(LUsuario.get(seleccionado-1).toString().equals("%")){
							JBUsuario.setEnabled(false);
						}
						//Clave1
						if(LClave1.get(seleccionado-1).toString().equals("%")){
							JBClave1.setEnabled(false);
						}
						//Clave2
						if(LClave2.get(seleccionado-1).toString().equals("%")){
							JBClave2.setEnabled(false);
						}
					}else{
						JBUsuarioFirewall.setEnabled(false);
						JBClaveFirewall.setEnabled(false);
						JBUsuario.setEnabled(false);
						JBClave1.setEnabled(false);
						JBClave2.setEnabled(false);
					}
				}
			}
		);
		JPContrasenas.add(JPUsuarioFirewall);
		JPContrasenas.add(JPClaveFirewall);
		JPContrasenas.add(JPUsuario);
		JPContrasenas.add(JPClave1);
		JPContrasenas.add(JPClave2);
		JPDatos.add(JPContrasenas);
		JPPrincipal.add("North",JPRed);
		JPPrincipal.add("Center",JPDatos);
		this.getContentPane().add("Center",JPPrincipal);
	}
}
