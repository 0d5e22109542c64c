import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ClavesTest extends Prueba {
	static final String CLAVES = "Norte(no),fw,fk,u,l1,e1\r\nSur(su),%,%,%,l2,e2\r\n";

	ConfiguracionClavesGenericas clavesGenericas() throws Exception {
		return buscar(abrir(ventana(), "Redes", ConfiguracionRedes.class), ConfiguracionClavesGenericas.class).get(0);
	}

	@Test
	public void clavesGenericasSeGuardanYSeCarganConLosVaciosComoPorciento() throws Exception {
		ConfiguracionRedes marco = abrir(ventana(), "Redes", ConfiguracionRedes.class);
		agregar(marco.JPPrincipalConfRed, "Norte", "no");
		agregar(marco.JPPrincipalConfRed, "Sur", "su");
		clic(marco.JPPrincipalConfRed, "Salvar");
		ConfiguracionClavesGenericas panel = buscar(marco, ConfiguracionClavesGenericas.class).get(0);
		// la segunda vez de Norte sin identificador es repetida y no se agrega
		String[][] filas = {{"", "fw", "fk", "u", "l1", "e1"}, {"", "", "", "", "l2", "e2"}, {"", "x", "x", "x", "x", "x"}};
		int[] redes = {1, 2, 1};
		for (int i = 0; i < filas.length; i++) {
			int red = redes[i];
			edt(() -> { panel.JCBoxRedConfigurarClavesGenericas.setSelectedIndex(red); return null; });
			agregar(panel, filas[i]);
		}
		llenar(panel, "id", "fw", "f,k", "u", "l1", "e1");
		assertEquals("Los datos no pueden contener comas.", aviso(panel, "Agregar"));
		clic(panel, "Salvar");
		assertEquals(CLAVES, leer("Claves Genericas/Contraseñas.txt"));
		assertEquals(panel.tableModel.getDataVector(), clavesGenericas().tableModel.getDataVector());
	}

	/** Pide la clave de administrador y responde la autorización con la clave dada. */
	void administrador(Claves claves, String clave) throws Exception {
		SwingUtilities.invokeLater(() -> boton(claves, "Contraseña de administrador").doClick());
		JDialog dialogo = claves.autorizacionusuariotemporal;
		esperar(dialogo::isShowing);
		edt(() -> {
			buscar(dialogo, JPasswordField.class).get(0).setText(clave);
			boton(dialogo, "Aceptar").doClick();
			return null;
		});
		edt(() -> null);
	}

	@Test
	public void clavesCopiaCadaValorYLaDeAdministradorSoloConAutorizacion() throws Exception {
		// una línea en blanco no es una red, y un campo vacío es "%"
		escribir("Claves Genericas/Contraseñas.txt", "\r\n" + CLAVES.replace("%", ""));
		escribir("Usuarios/Usuarios.cfg", "Ana Rojas,Org,Redes,Jefa,123,ana@org,ana,clave\r\n");
		Claves claves = abrir(ventana(), "Claves", Claves.class);
		edt(() -> { claves.JCRed.setSelectedIndex(2); return null; });
		for (String b : new String[] {"Usuario Firewall", "Clave Firewall", "Usuario"})
			assertFalse(b, boton(claves, b).isEnabled());
		assertTrue(boton(claves, "Contraseña de usuario").isEnabled());

		edt(() -> { claves.JCRed.setSelectedIndex(1); return null; });
		clic(claves, "Usuario");
		assertEquals("u", portapapeles());

		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("nada"), null);
		administrador(claves, "mala");
		assertEquals("nada", portapapeles());
		String historico = "Usuarios/Historico/" + new SimpleDateFormat("MM-dd-yyyy").format(new Date()) + ".cfg";
		assertNull(leer(historico));

		administrador(claves, "clave");
		assertEquals("e1", portapapeles());
		assertTrue(leer(historico), leer(historico).matches("ana,\\d\\d:\\d\\d:\\d\\d,Norte\\(no\\)\r\n"));
	}
}
