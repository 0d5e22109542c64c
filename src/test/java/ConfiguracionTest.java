import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

public class ConfiguracionTest extends Prueba {
	static List<String> campos(JPanel panel) throws Exception {
		return edt(() -> buscar(panel, JTextField.class).stream().map(JTextField::getText).toList());
	}

	@Test
	public void redesSeGuardanConSuCarpetaYSeEliminan() throws Exception {
		ConfiguracionRedes marco = abrir(ventana(), "Redes", ConfiguracionRedes.class);
		agregar(marco.JPPrincipalConfRed, "Norte", "no");
		agregar(marco.JPPrincipalConfRed, "Sur", "su");
		agregar(marco.JPPrincipalConfRed, "Este", "");
		clic(marco.JPPrincipalConfRed, "Salvar");
		assertEquals("Norte(no)\r\nSur(su)\r\n", leer("Redes/Redes.cfg"));
		assertTrue(new File("Redes/no").isDirectory());
		escribir("Redes/su/Enlaces/R2/ver/12-18-2026(10-20-30).txt", "salida");

		edt(() -> { marco.tabla0.setRowSelectionInterval(1, 1); return null; });
		clic(marco.JPPrincipalConfRed, "Eliminar");
		clic(marco.JPPrincipalConfRed, "Salvar");
		assertEquals("Norte(no)\r\n", leer("Redes/Redes.cfg"));
		assertFalse(new File("Redes/su").exists());
		assertTrue(new File("Redes/no").isDirectory());

		// una carpeta de red que no se puede borrar no cuelga Salvar
		String fijo = "Redes/no/Enlaces/R1/fijo.txt";
		escribir(fijo, "x");
		Assume.assumeTrue(new ProcessBuilder("chattr", "+i", fijo).start().waitFor() == 0);
		try {
			edt(() -> { marco.tabla0.setRowSelectionInterval(0, 0); return null; });
			clic(marco.JPPrincipalConfRed, "Eliminar");
			FutureTask<Object> salvar = new FutureTask<>(() -> { boton(marco.JPPrincipalConfRed, "Salvar").doClick(); return null; });
			SwingUtilities.invokeLater(salvar);
			salvar.get(10, TimeUnit.SECONDS);
			assertEquals("", leer("Redes/Redes.cfg"));
		} finally {
			new ProcessBuilder("chattr", "-i", fijo).start().waitFor();
		}
	}

	@Test
	public void dispositivosSeGuardanPorRedYSeCarganAlElegirla() throws Exception {
		escribir("Redes/Redes.cfg", "Norte(no)\r\nSur(su)\r\n");
		new File("Redes/no").mkdirs();
		ConfiguracionRedes marco = abrir(ventana(), "Redes", ConfiguracionRedes.class);
		JPanel panel = marco.JPPrincipalConfDispositivos;
		edt(() -> { marco.JCBoxRedConfDispositivos.setSelectedIndex(1); return null; });
		agregar(panel, "R1", "127.0.0.2", "", "l1", "e1");
		agregar(panel, "R2", "127.0.0.3", "admin", "l2", "e2");
		llenar(panel, "R3", "127.0.0.4", "ad,min", "l3", "e3");
		assertEquals("Los datos no pueden contener comas.", aviso(panel, "Agregar"));
		clic(panel, "Salvar");
		assertEquals("Norte(no),R1,127.0.0.2,%,l1,e1\r\nNorte(no),R2,127.0.0.3,admin,l2,e2\r\n", leer("Redes/no/Red.cfg"));

		edt(() -> { marco.JCBoxRedConfDispositivos.setSelectedIndex(2); return null; });
		assertEquals(0, marco.tableModel.getRowCount());
		edt(() -> { marco.JCBoxRedConfDispositivos.setSelectedIndex(1); marco.tabla.setRowSelectionInterval(1, 1); return null; });
		assertEquals(Arrays.asList("R2", "127.0.0.3", "admin", "l2", "e2"), campos(panel));
		edt(() -> { marco.tabla.setRowSelectionInterval(0, 0); return null; });
		assertEquals(Arrays.asList("R1", "127.0.0.2", "", "l1", "e1"), campos(panel));
	}

	@Test
	public void scriptSeCreaSeCargaYSeElimina() throws Exception {
		escribir("Script/otro.txt", "show version\r\n");
		CreacionScript marco = abrir(ventana(), "Script", CreacionScript.class);
		edt(() -> {
			marco.JTAgregarConfigurarScript.setText("ver");
			marco.JTAConfigurarScript.setText("show version\nshow running-config");
			return null;
		});
		clic(marco, "Aceptar");
		assertEquals("show version\r\nshow running-config\r\n", leer("Script/ver.txt"));
		assertTrue(((DefaultComboBoxModel) marco.CHAgregarConfigurarScript.getModel()).getIndexOf("ver") > 0);
		assertEquals("show version\nshow running-config", marco.JTAConfigurarScript.getText());

		edt(() -> { marco.JTAConfigurarScript.setText(""); marco.CHAgregarConfigurarScript.setSelectedItem("ver"); return null; });
		assertEquals("show version\r\nshow running-config\r\n", marco.JTAConfigurarScript.getText());
		clic(marco, "Eliminar");
		assertNull(leer("Script/ver.txt"));
		assertEquals(2, marco.CHAgregarConfigurarScript.getItemCount());

		edt(() -> { marco.JTAgregarConfigurarScript.setText("a/b"); return null; });
		assertEquals("No se pudo guardar el script.", aviso(marco, "Aceptar"));
	}

	@Test
	public void usuariosSeGuardanConSuClaveYSeCarganDeNuevo() throws Exception {
		new File("Usuarios/Usuarios.cfg/ocupado").mkdirs();
		ConfiguracionUsuario marco = abrir(ventana(), "Usuario", ConfiguracionUsuario.class);
		agregar(marco.JPPrincipalConfigurarUsuario, "Ana Rojas", "Org", "Redes", "Jefa", "123", "ana@org", "ana", "clave");
		agregar(marco.JPPrincipalConfigurarUsuario, "Luis Soto", "Org", "Soporte", "Tecnico", "456", "luis@org, luis@casa", "luis", "k2");
		agregar(marco.JPPrincipalConfigurarUsuario, "", "Org", "Soporte", "Tecnico", "789", "pe@org", "pedro", "k3");
		assertEquals("No se pudieron guardar los usuarios.", aviso(marco.JPPrincipalConfigurarUsuario, "Salvar"));
		borrar(new File("Usuarios/Usuarios.cfg"));
		clic(marco.JPPrincipalConfigurarUsuario, "Salvar");
		String usuarios = leer("Usuarios/Usuarios.cfg");
		assertTrue(usuarios, usuarios.matches("Ana Rojas,Org,Redes,Jefa,123,ana@org,ana,pbkdf2\\$[^,]+\r\n"
			+ "Luis Soto,Org,Soporte,Tecnico,456,luis@org  luis@casa,luis,pbkdf2\\$[^,]+\r\n"));
		assertTrue(new AutorizacionUsuarioTemporal().RevisionUsuarioTemporal("ana", "clave"));
		assertFalse(new AutorizacionUsuarioTemporal().RevisionUsuarioTemporal("ana", "k2"));

		ConfiguracionUsuario otro = abrir(ventana(), "Usuario", ConfiguracionUsuario.class);
		edt(() -> { otro.tabla.setRowSelectionInterval(1, 1); return null; });
		assertEquals(Arrays.asList("Luis Soto", "Org", "Soporte", "Tecnico", "456", "luis@org  luis@casa", "luis"),
			campos(otro.JPPrincipalConfigurarUsuario).subList(0, 7));
	}
}
