/*
 * Shows a read-only HTML page on a black background with the image Mod.rnz and a credits section.
 * If building the page throws IOException, the frame is left with no content.
 */
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;

class Modular extends JInternalFrame {
public Modular() {
    try {
	JEditorPane JInfo = new JEditorPane();
	// An empty path made canonical resolves to the working directory, where the image is looked up
	// through a file URL.
	File direccion = new File("");
	JInfo.setEditable(false);
	JInfo.setContentType("text/html");
	JInfo.setText("<html>" +
               		"<body bgcolor='black'>" +
                    	"<br>" +
			"<br>" +
			"<img src='file://"+direccion.getCanonicalPath()+"/Mod.rnz' border='0'>" +
			"<br><br>&nbsp;&nbsp;&nbsp;" +
			"<font color='gray'>Creado por:</font><br><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
			    "<font color='white' size='4'>" +
				"<ul type=square>" +
				    "<li>Pedro Gómez Rivas." +
				"</ul>" +
			    "</font>" +
			"<br><br>" +
			"<br><p align=right><font color='gray'><b>Santiago de Chile 2003.</font></p>" +
		"</html>");
	JInfo.setPreferredSize(new Dimension(600, 490));
	this.getContentPane().add(JInfo);
    } catch ( IOException exception ) { }
}
}
