/**
 * Entry point: opens the main Ventana window at 600 by 520.
 */
class Cfg2 {
	public static void main (String args[]) throws Exception {
		Ventana vt=new Ventana("NetControl 2003 Server");
		vt.resize(600,520);
		vt.show();
	}
}
