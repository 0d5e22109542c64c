import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class VentanaTest extends Prueba {
	@Test
	public void cadaMenuAbreSuMarco() throws Exception {
		Ventana v = ventana();
		Object[][] menus = {
			{"Información almacenada", DatosAlmacenados.class}, {"Script", CreacionScript.class},
			{"Redes", ConfiguracionRedes.class}, {"Usuario", ConfiguracionUsuario.class},
			{"Multi-Telnet", EjecucionScript.class}, {"Claves", Claves.class}, {"Syslog", Syslog.class},
			{"Usuarios en dispositivos", ConfiguracionUsuarioRemoto.class}, {"Creditos", Modular.class}};
		for (Object[] m : menus)
			assertNotNull((String) m[0], abrir(v, (String) m[0], (Class) m[1]));
	}
}
