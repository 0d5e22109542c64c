import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

public class MultiTelnetTest extends Prueba {
	static final String NO_ALCANZADO = "No fue posible alcanzar el dispositivo";

	void red(String... dispositivos) throws Exception {
		escribir("Redes/Redes.cfg", "Norte(no)\r\n");
		escribir("Redes/no/Red.cfg", String.join("", dispositivos));
	}

	/** Ejecuta en todas las filas y espera a que cada una termine. */
	EjecucionScript ejecutar(EjecucionScript marco, String boton) throws Exception {
		edt(() -> { marco.tabla.selectAll(); return null; });
		clic(marco, boton);
		esperar(() -> {
			for (int i = 0; i < marco.tabla.getRowCount(); i++)
				if (!marco.tabla.getValueAt(i, 3).equals("Finalizado") && !marco.tabla.getValueAt(i, 3).equals(NO_ALCANZADO))
					return false;
			return true;
		});
		return marco;
	}

	/** La configuración del dispositivo leída por el programa: respaldo Telnet sin script. */
	static String configuracion(String nombre, String ip) throws Exception {
		borrar(new File("Redes/no/Enlaces/" + nombre + "/Configuración"));
		new Telnet("no", nombre, ip, "%", "k1", "k2", null, null, 0).run();
		return salida("Redes/no/Enlaces/" + nombre + "/Configuración");
	}

	@Test
	public void ejecutaElScriptEnCadaDispositivoElegido() throws Exception {
		dispositivo("127.0.0.2", "R1", "k1", "k2", "admin");
		red("Norte(no),R1,127.0.0.2,admin,k1,k2\r\n", "Norte(no),R9,127.0.0.9,%,k1,k2\r\n");
		escribir("Script/ver.txt", "show running-config\r\n");
		EjecucionScript marco = ejecutar(abrir(ventana(), "Multi-Telnet", EjecucionScript.class), "Ejecutar");
		assertEquals("Finalizado", marco.tabla.getValueAt(0, 3));
		assertEquals(NO_ALCANZADO, marco.tabla.getValueAt(1, 3));
		assertTrue(salida("Redes/no/Enlaces/R1/ver").startsWith("R1#show running-config\r\nhostname R1\r\nend\r\n"));
	}

	@Test
	public void unDispositivoSinUsuarioGuardadoComoPorcientoIngresa() throws Exception {
		dispositivo("127.0.0.3", "R3", "k1", "k2");
		red("Norte(no),R3,127.0.0.3,%,k1,k2\r\n");
		escribir("Script/ver.txt", "show running-config\r\n");
		ejecutar(abrir(ventana(), "Multi-Telnet", EjecucionScript.class), "Ejecutar");
		assertTrue(salida("Redes/no/Enlaces/R3/ver").contains("hostname R3\r\nend"));
	}

	@Test
	public void configuraElUsuarioEnLosDispositivos() throws Exception {
		dispositivo("127.0.0.4", "R4", "k1", "k2");
		red("Norte(no),R4,127.0.0.4,%,k1,k2\r\n");
		ConfiguracionUsuarioRemoto marco = abrir(ventana(), "Usuarios en dispositivos", ConfiguracionUsuarioRemoto.class);
		edt(() -> { buscar(marco, JTextField.class).get(0).setText("bob"); marco.tabla.selectAll(); return null; });
		clic(marco, "Aplicar");
		assertNull(leer("Script/Usuarios.txt"));
		assertTrue(configuracion("R4", "127.0.0.4").contains("show running-config\r\nhostname R4\r\nend"));

		edt(() -> { buscar(marco, JPasswordField.class).get(0).setText("secreta"); return null; });
		ejecutar(marco, "Aplicar");
		assertEquals("Finalizado", marco.tabla.getValueAt(0, 3));
		assertTrue(salida("Redes/no/Enlaces/R4/Usuarios").contains("R4(config)#username bob password secreta"));
		assertTrue(configuracion("R4", "127.0.0.4").contains("\r\nusername bob password secreta\r\nend"));
	}
}
