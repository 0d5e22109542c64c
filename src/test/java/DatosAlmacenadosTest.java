import static org.junit.Assert.assertEquals;

import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class DatosAlmacenadosTest extends Prueba {
	/** Pasa las redes de las filas dadas a "Redes seleccionadas", acepta y da el árbol mostrado. */
	static JTree aceptar(VerDatosAlmacenados v, int... filas) throws Exception {
		for (int fila : filas) {
			edt(() -> { v.tabla0.setRowSelectionInterval(fila, fila); return null; });
			clic(v, "===>");
		}
		clic(v, "Aceptar");
		v.Hilo1.join();
		assertEquals(1, (int) edt(() -> buscar(v.JPAgrupar, JTree.class).size()));
		return edt(() -> buscar(v.JPAgrupar, JTree.class).get(0));
	}

	static String nodos(JTree arbol) {
		String texto = "";
		for (Enumeration e = ((DefaultMutableTreeNode) arbol.getModel().getRoot()).preorderEnumeration(); e.hasMoreElements();)
			texto += "|" + e.nextElement();
		return texto;
	}

	/** Busca un texto con el botón Buscar y da el diálogo que queda después, si lo hay. */
	static JOptionPane buscarTexto(VerDatosAlmacenados v, String texto) throws Exception {
		SwingUtilities.invokeLater(() -> boton(v, "Buscar").doClick());
		JOptionPane pedido = dialogo();
		edt(() -> { pedido.setInputValue(texto); pedido.setValue(JOptionPane.OK_OPTION); return null; });
		return edt(Prueba::dialogoVisible);
	}

	@Test
	public void muestraBuscaYAbreLoAlmacenado() throws Exception {
		escribir("Redes/Redes.cfg", "Norte(no)\r\nSur(su)\r\nEste(es)\r\n");
		escribir("Redes/no/Enlaces/R1/ver/12-18-2026(10-20-30).txt", "salida de R1\r\n");
		escribir("Redes/su/Enlaces/R2/Syslog/12-18-2026(0-0-0).txt", "LINK-3-UPDOWN\r\n");
		VerDatosAlmacenados v = buscar(abrir(ventana(), "Información almacenada", DatosAlmacenados.class),
			VerDatosAlmacenados.class).get(0);
		JTree arbol = aceptar(v, 0, 0);
		assertEquals("|Redes|no|R1|ver|10:20:30 del 18 de Diciembre del 2026|su|R2|Syslog|0:0:0 del 18 de Diciembre del 2026",
			nodos(arbol));

		clic(v, "Abrir"); // sin archivo elegido no hace nada
		DefaultMutableTreeNode archivo = ((DefaultMutableTreeNode) arbol.getModel().getRoot()).getFirstLeaf();
		edt(() -> { arbol.setSelectionPath(new TreePath(archivo.getPath())); return null; });
		for (int vez = 0; vez < 2; vez++) {
			clic(v, "Abrir");
			esperar(() -> v.abrirdatos.isShowing() && v.abrirdatos.JTAMostrar.getText().equals("salida de R1\r\n"));
			edt(() -> { v.abrirdatos.dispose(); return null; });
		}

		assertEquals(null, buscarTexto(v, "Sysl"));
		assertEquals("Syslog", edt(() -> arbol.getSelectionPath().getLastPathComponent().toString()));
		JOptionPane aviso = buscarTexto(v, "inexistente");
		assertEquals("No se encontró: inexistente", aviso.getMessage());
		edt(() -> { aviso.setValue(JOptionPane.OK_OPTION); return null; });

		clic(v, "<<<<");
		assertEquals("|Redes|es", nodos(aceptar(v, 0)));
	}
}
