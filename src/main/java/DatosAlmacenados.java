/*
 * Internal frame whose whole content is a VerDatosAlmacenados component.
 */
import javax.swing.JInternalFrame;

class DatosAlmacenados extends JInternalFrame {
public DatosAlmacenados() {
    setTitle("Datos almacenados");
    this.getContentPane().add("Center",new VerDatosAlmacenados());
}
}
