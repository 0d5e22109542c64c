import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/** Base de las pruebas: datos limpios en el directorio de trabajo, la ventana y el sustituto del dispositivo. */
abstract class Prueba {
	List<Process> dispositivos = new ArrayList<>();
	List<Window> ventanas = new ArrayList<>();

	@Before
	public void limpiar() {
		for (String carpeta : new String[] {"Redes", "Script", "Usuarios", "Claves Genericas"})
			borrar(new File(carpeta));
	}

	@After
	public void cerrar() throws Exception {
		for (Process p : dispositivos)
			p.destroy();
		edt(() -> { for (Window w : ventanas) w.dispose(); return null; });
	}

	static void borrar(File f) {
		File[] hijos = f.listFiles();
		if (hijos != null)
			for (File h : hijos)
				borrar(h);
		f.delete();
	}

	static <T> T edt(Callable<T> c) throws Exception {
		Object[] r = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try { r[0] = c.call(); } catch (Exception e) { throw new RuntimeException(e); }
		});
		@SuppressWarnings("unchecked") T t = (T) r[0];
		return t;
	}

	static void esperar(Callable<Boolean> condicion) throws Exception {
		for (int i = 0; i < 600 && !edt(condicion); i++)
			Thread.sleep(100);
		assertTrue("tiempo agotado", edt(condicion));
	}

	static void escribir(String ruta, String texto) throws Exception {
		File f = new File(ruta);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), texto.getBytes("ISO-8859-1"));
	}

	static String leer(String ruta) throws Exception {
		File f = new File(ruta);
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), "ISO-8859-1") : null;
	}

	/** El único archivo de una carpeta de salida, con su texto. */
	static String salida(String carpeta) throws Exception {
		String[] archivos = new File(carpeta).list();
		return archivos == null || archivos.length != 1 ? null : leer(carpeta + "/" + archivos[0]);
	}

	static String portapapeles() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	/** La ventana principal que abre Cfg2.main: la Ventana visible que no estaba antes. */
	Ventana ventana() throws Exception {
		Ventana v = edt(() -> {
			List<Window> antes = Arrays.asList(Window.getWindows());
			Cfg2.main(new String[0]);
			for (Window w : Window.getWindows())
				if (w instanceof Ventana && w.isShowing() && !antes.contains(w))
					return (Ventana) w;
			return null;
		});
		assertTrue("Cfg2.main no mostró la ventana", v != null);
		ventanas.add(v);
		return v;
	}

	/** Pulsa un elemento de menú y da el marco interno visible de la clase dada. */
	<T extends JInternalFrame> T abrir(Ventana v, String elemento, Class<T> clase) throws Exception {
		return edt(() -> {
			for (int i = 0; i < v.getJMenuBar().getMenuCount(); i++)
				for (Component c : v.getJMenuBar().getMenu(i).getMenuComponents())
					if (((AbstractButton) c).getText().equals(elemento))
						((AbstractButton) c).doClick();
			for (JInternalFrame f : v.Escritorio.getAllFrames())
				if (f.getClass() == clase && f.isVisible())
					return clase.cast(f);
			return null;
		});
	}

	/** Los componentes de una clase dentro de un contenedor, en orden. */
	static <T> List<T> buscar(Container c, Class<T> clase) {
		List<T> lista = new ArrayList<>();
		for (Component h : c.getComponents()) {
			if (clase.isInstance(h))
				lista.add(clase.cast(h));
			if (h instanceof Container)
				lista.addAll(buscar((Container) h, clase));
		}
		return lista;
	}

	static AbstractButton boton(Container c, String texto) {
		for (AbstractButton b : buscar(c, AbstractButton.class))
			if (texto.equals(b.getText()))
				return b;
		throw new AssertionError("no hay botón " + texto);
	}

	static void clic(Container c, String texto) throws Exception {
		edt(() -> { boton(c, texto).doClick(); return null; });
	}

	/** Llena los campos de texto de un panel, en orden. */
	static void llenar(Container panel, String... valores) throws Exception {
		edt(() -> {
			List<JTextField> campos = buscar(panel, JTextField.class);
			for (int i = 0; i < valores.length; i++)
				campos.get(i).setText(valores[i]);
			return null;
		});
	}

	/** Llena los campos de texto de un panel, en orden, y pulsa Agregar. */
	static void agregar(Container panel, String... valores) throws Exception {
		llenar(panel, valores);
		clic(panel, "Agregar");
	}

	/** Pulsa un botón que muestra un aviso modal; lo cierra y da su mensaje. */
	static Object aviso(Container c, String texto) throws Exception {
		SwingUtilities.invokeLater(() -> boton(c, texto).doClick());
		JOptionPane aviso = dialogo();
		edt(() -> { aviso.setValue(JOptionPane.OK_OPTION); return null; });
		edt(() -> null);
		return aviso.getMessage();
	}

	/** El JOptionPane del diálogo que se muestra, si lo hay. */
	static JOptionPane dialogoVisible() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && !buscar(w, JOptionPane.class).isEmpty())
				return buscar(w, JOptionPane.class).get(0);
		return null;
	}

	/** Espera el diálogo modal de JOptionPane que se muestra. */
	static JOptionPane dialogo() throws Exception {
		esperar(() -> dialogoVisible() != null);
		return edt(Prueba::dialogoVisible);
	}

	/** Inicia el sustituto del dispositivo como lo inicia un usuario, y espera a que escuche. */
	void dispositivo(String... argumentos) throws Exception {
		List<String> orden = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
			new File(System.getProperty("basedir"), "stubs/Dispositivo.java").getPath()));
		orden.addAll(Arrays.asList(argumentos));
		Process p = new ProcessBuilder(orden).redirectErrorStream(true).start();
		dispositivos.add(p);
		String linea = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
		assertTrue(linea, linea != null && linea.contains("escuchando"));
	}
}
