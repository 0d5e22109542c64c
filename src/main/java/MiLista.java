/*
 * AWT List whose preferred size comes from setPreferredSize(alto, ancho), zero by zero until
 * called.
 */
import java.awt.Dimension;
import java.awt.List;

class MiLista extends List {

	int Alto;
	int Ancho;

	public void setPreferredSize(int alto, int ancho){
	this.Alto=alto;
	this.Ancho=ancho;
	}
	public Dimension getPreferredSize(){
		// The first argument becomes the width and the second the height.
		return new Dimension(Alto,Ancho);
	}
}
