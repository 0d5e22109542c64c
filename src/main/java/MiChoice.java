/*
 * AWT Choice that reports a fixed 110 by 10 preferred size.
 */
import java.awt.Choice;
import java.awt.Dimension;

class MiChoice extends Choice{

	public Dimension getPreferredSize(){
		return new Dimension(110,10);

	}

}
