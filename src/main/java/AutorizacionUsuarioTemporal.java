/*
 * Shows a modal login dialog whose user list comes from the seventh comma-separated field of each
 * line of Usuarios/Usuarios.cfg, and checks a chosen user and password against that file. Aceptar
 * runs RevisionUsuarioTemporal, which stores the outcome in Resultado, and then hides the dialog.
 * The caller then names the network with RedClaves and reads the outcome with retornar, which on
 * success appends the user, the time and the network to a history file for that day. Stored
 * passwords are PBKDF2 strings built by ResumenClave and checked by ClaveCorrecta. Resultado stays
 * set between uses until the next check or a call to configurar.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.StringTokenizer;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/**
 * Hace la autorización que se utiliza para realizar los cambios o consultas
 * a los nodos firewall que tengan guardados el usuario y clave
 * Permite guardar el usuario que accedió al nodo Firewall
 */
class AutorizacionUsuarioTemporal extends JDialog {
//Vars
	boolean Resultado;
	/**
	 * Holds the user field of the last line read. Because the check loop stops on a match, after a
	 * successful check it is the accepted user, and retornar writes it to the history.
	 */
	String SUsuarioEncontrado=null;
	String SclaveEncontrado=null;
	/**
	 * Network name set by RedClaves; retornar writes it as the third field of the history line.
	 */
	String SRed=null;
	JComboBox JCUsuario=null;
//Constructor
	public AutorizacionUsuarioTemporal () {
		resize(300,150);
		setResizable(false);
		setModal(true);
		setTitle("Autorizaci\u00f3n");
		JPanel JPPrincipal = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel JPSeleccion = new JPanel(new GridLayout(3,1));
		JPanel JPPaneluser = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel JLuser = new JLabel("Usuario",SwingConstants.LEFT);
		JLuser.setPreferredSize(new Dimension(50,20));
		JCUsuario= new JComboBox();
		JCUsuario.setPreferredSize(new Dimension(210,20));
	//Leo Usuarios
		try {
			// Only the token at index 6 of each line becomes a combo entry. StringTokenizer skips
			// empty fields, so the index counts non-empty tokens only. If the file cannot be read,
			// the list stays empty.
			RandomAccessFile reader1=new RandomAccessFile("Usuarios/Usuarios.cfg","r");
			String linea = "";
				while ((linea = reader1.readLine()) != null) {
					int campo=0;
					StringTokenizer cadena = new StringTokenizer(linea, ",");
					while (cadena.hasMoreTokens()) {
						String cad = cadena.nextToken();
							if(campo==6){
								JCUsuario.addItem(cad);
							}
						campo=campo+1;
					}
				}
			reader1.close();
		}catch(IOException e){}
	//Sigo con el panel
		JPPaneluser.add(JLuser);
		JPPaneluser.add(JCUsuario);
		JPanel JPPanelclave = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel JLClave = new JLabel("Clave",SwingConstants.LEFT);
		JLClave.setPreferredSize(new Dimension(50,20));
		JPasswordField JTClave=new JPasswordField("",19);
			JPPanelclave.add(JLClave);
			JPPanelclave.add(JTClave);
		JPanel JPPanelbotones = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton JBAceptar = new JButton("Aceptar");
		JBAceptar.addActionListener(
			new ActionListener(){
				public void actionPerformed(final ActionEvent AEavento){
					// The check result lands in Resultado. Hiding the dialog ends the caller's
					// blocking show(), and clearing the field keeps the typed password from
					// reappearing next time.
					RevisionUsuarioTemporal(JCUsuario.getSelectedItem().toString(),JTClave.getText());
					hide();
					JTClave.setText("");
				}
			}
		);
		JButton JBCancelar = new JButton("cancelar");
		JBCancelar.addActionListener(
			new ActionListener(){
				public void actionPerformed(final ActionEvent AEavento){
					JTClave.setText("");
				}
			}
		);
		JPPanelbotones.add(JBAceptar);
		JPPanelbotones.add(JBCancelar);
		JPSeleccion.add(JPPaneluser);
		JPSeleccion.add(JPPanelclave);
		JPSeleccion.add(JPPanelbotones);
		JPPrincipal.add(JPSeleccion);
		getContentPane().add("Center",JPPrincipal);
	}
//Primero, una ves se ha seleccionado para realizar algún tipo de acción
	public boolean RevisionUsuarioTemporal(String Usuario, String Clave){
		boolean UsuarioAceptado=false;
		try {
			RandomAccessFile reader1=new RandomAccessFile("Usuarios/Usuarios.cfg","r");
			String linea = "";
				while ((linea = reader1.readLine()) != null) {
					int campo=0;
					StringTokenizer cadena = new StringTokenizer(linea, ",");
					//Una línea sin usuario o sin clave no hereda los de la anterior
					SUsuarioEncontrado="";SclaveEncontrado="";
					while (cadena.hasMoreTokens()) {
						String cad = cadena.nextToken();
							if(campo==6){SUsuarioEncontrado=cad;}
							if(campo==7){SclaveEncontrado=cad;}
						campo=campo+1;
					}
					// A line is accepted only when both the user and the password match. The break
					// leaves SUsuarioEncontrado set to the accepted user. With no matching line,
					// false is stored and returned.
					if(SUsuarioEncontrado.equals(Usuario)&&ClaveCorrecta(Clave,SclaveEncontrado)){UsuarioAceptado=true;break;}
				}
			reader1.close();
		}catch(IOException e){}
		Resultado=UsuarioAceptado;
		return UsuarioAceptado;
	}
//Resumen de la clave que se guarda en Usuarios.cfg: pbkdf2$sal$resumen (PBKDF2 con HMAC-SHA256)
	static String ResumenClave(String Clave){
		// A value that is already a hash is returned unchanged, so saving it again never hashes a
		// hash. Otherwise a fresh 16-byte random salt is used.
		if(Clave.startsWith("pbkdf2$")){return Clave;}
		byte[] Sal=new byte[16];
		new SecureRandom().nextBytes(Sal);
		return ResumenClave(Clave,Sal);
	}
	static String ResumenClave(String Clave, byte[] Sal){
		try{
			// Uses 100000 iterations and a 256-bit key, so 32 digest bytes. Encoded, a 16-byte
			// salt takes 24 Base64 characters and the digest takes 44.
			byte[] Resumen=SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(Clave.toCharArray(),Sal,100000,256)).getEncoded();
			return "pbkdf2$"+Base64.getEncoder().encodeToString(Sal)+"$"+Base64.getEncoder().encodeToString(Resumen);
		}catch(GeneralSecurityException e){throw new IllegalStateException(e);}
	}
//Compara la clave dada con la guardada; una guardada sin resumen viene de un archivo anterior
	static boolean ClaveCorrecta(String Clave, String Guardada){
		if(!Guardada.startsWith("pbkdf2$")){return Guardada.equals(Clave);}
		// Splitting on "$" gives "pbkdf2", the salt and the digest, so index 1 is the salt. The
		// given password is hashed again with that salt, and the two full strings are compared as
		// bytes.
		byte[] Sal=Base64.getDecoder().decode(Guardada.split("\\$")[1]);
		return MessageDigest.isEqual(ResumenClave(Clave,Sal).getBytes(),Guardada.getBytes());
	}
//Recibe la red donde esta el nodo a revisar
	public void RedClaves(String NombreRed) {SRed=NombreRed;}
//Recibe el estado de la seguridad 
	public void configurar(boolean Resultado1){Resultado=Resultado1;}
//Retorna el resultado obtenido por la instancia AutorizacionUsuarioTemporal
	public boolean retornar(){
		// Writes history only when the last check passed; a false result returns with nothing
		// written.
		if(Resultado){
			try{
				new File("Usuarios/Historico").mkdirs();
				Date respalda = new Date();
				int hora=respalda.getHours();
				String SHora=hora+"";
				if(hora<10){SHora="0"+hora;}
				int minuto=respalda.getMinutes();
				String SMinuto=minuto+"";
				if(minuto<10){SMinuto="0"+minuto;}
				int segundo=respalda.getSeconds();
				String SSegundo=segundo+"";
				if(segundo<10){SSegundo="0"+segundo;}
				// Each part is zero-padded to two digits: minute 5 becomes "05", and getMonth 2
				// plus one becomes "03". The file name is month-day-year, so each day gets its own
				// file.
				int mes=Math.abs(respalda.getMonth()+1);
				String SMes=mes+"";
				if(mes<10){SMes="0"+mes;}
				int dia=Math.abs(respalda.getDate());
				String SDia=dia+"";
				if(dia<10){SDia="0"+dia;}
				String SAno=(Math.abs(respalda.getYear()+1900))+"";
				String SFecha=SMes+"-"+SDia+"-"+SAno;
				RandomAccessFile historico=new RandomAccessFile("Usuarios/Historico/"+SFecha+".cfg","rw");
				// Seeking to the end makes the write append to the day's file instead of
				// overwriting earlier entries.
				historico.seek(historico.length());
				historico.writeBytes(SUsuarioEncontrado+","+SHora+":"+SMinuto+":"+SSegundo+","+SRed+"\r\n");
				historico.close();
			}catch(IOException e){}
		}
		return Resultado;
	}
 }
