import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class SyslogTest extends Prueba {
	static void enviar(String desde, String mensaje) throws Exception {
		try (DatagramSocket s = new DatagramSocket(new InetSocketAddress(desde, 0))) {
			s.send(new DatagramPacket(mensaje.getBytes(), mensaje.length(), InetAddress.getByName("127.0.0.1"), 514));
		}
	}

	static void activar(Syslog syslog) throws Exception {
		DatagramSocket antes = syslog.s;
		clic(syslog, "Syslog Inactivo");
		esperar(() -> syslog.s != antes);
	}

	@Test
	public void recibeGuardaFiltraYRespaldaLaConfiguracion() throws Exception {
		escribir("Redes/Redes.cfg", "Norte(no)\r\n");
		escribir("Redes/no/Red.cfg", "Norte(no),R5,127.0.0.5,%,k1,k2\r\n");
		dispositivo("127.0.0.5", "R5", "k1", "k2");
		Syslog syslog = abrir(ventana(), "Syslog", Syslog.class);
		activar(syslog);
		enviar("127.0.0.6", "<13>%LINK-3-UPDOWN: desconocido");
		enviar("127.0.0.5", "<13>%LINK-3-UPDOWN: Interface up");
		enviar("127.0.0.5", "<13>%LINK-3-UPDOWN: Interface up");
		esperar(() -> syslog.JTtexto.getText().split("\r\n").length == 2);
		assertTrue(syslog.JTtexto.getText().split("\r\n")[1].endsWith(",no,R5,127.0.0.5,LINK-3-UPDOWN: Interface up"));
		assertFalse(syslog.JTtexto.getText().contains("desconocido"));
		String dia = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
		assertEquals("LINK-3-UPDOWN: Interface up\r\n", leer("Redes/no/Enlaces/R5/Syslog/" + dia + "(0-0-0).txt"));

		edt(() -> { syslog.JTtexto.setText(""); syslog.JTFiltro.setText("down"); syslog.JCFiltro.setSelected(true); return null; });
		enviar("127.0.0.5", "<13>%SYS-5-OTRO: nada");
		enviar("127.0.0.5", "<13>%LINK-3-UPDOWN: Interface down");
		esperar(() -> syslog.JTtexto.getText().contains("Interface down"));
		assertFalse(syslog.JTtexto.getText().contains("OTRO"));

		escribir("Script/cambio.txt", "configure terminal\r\nip domain-name red.local\r\nend\r\nexit\r\n");
		new Telnet("no", "R5", "127.0.0.5", "%", "k1", "k2", "cambio", null, 0).run();
		esperar(() -> String.valueOf(salida("Redes/no/Enlaces/R5/Configuración")).contains("ip domain-name red.local\r\nend"));

		Thread hilo = syslog.Hilo;
		clic(syslog, "Syslog Activo");
		hilo.join(5000);
		new DatagramSocket(514).close();
		activar(syslog);
		enviar("127.0.0.5", "<13>%LINK-3-UPDOWN: Interface down otra vez");
		esperar(() -> syslog.JTtexto.getText().contains("otra vez"));
		clic(syslog, "Syslog Activo");
	}
}
