/* Stand-in for the app's remote service, which also commands the GPS trackers and is not rebuilt:
 * a small HTTPS server on 127.0.0.1:8084 that answers each "Funcion" from the users, breeds, devices
 * and parameters loaded from stubs/servicio.json, and changes them in memory only. Its key and
 * certificate (for pets-api.example) are target/servicio.p12, which the build makes.
 * Start it alone with: mvn -q compile exec:java -Dexec.mainClass=servicio.ServicioRemoto -Dexec.classpathScope=compile */
package servicio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicioRemoto {

    public static final String DATOS = "stubs/servicio.json";
    public static final String LLAVES = "target/servicio.p12";
    private static final char[] CLAVE = "servicio".toCharArray();
    private static final String[] CAMPOS_USUARIO = { "IdUsuario", "Usuario", "Password", "Correo", "Ciudad",
            "Departamento", "Pais", "Role" };

    private final JSONObject datos;
    private final Map<String, JSONObject> tokens = new HashMap<>();     // token -> user
    private final Map<String, JSONObject> telefonos = new HashMap<>();  // phone id -> user
    private HttpsServer server;

    public ServicioRemoto(JSONObject datos) {
        this.datos = datos;
    }

    /** Loads the data file and starts answering on 127.0.0.1:8084. */
    public static ServicioRemoto iniciar() throws IOException, JSONException, GeneralSecurityException {
        ServicioRemoto servicio = new ServicioRemoto(new JSONObject(
                new String(Files.readAllBytes(Paths.get(DATOS)), StandardCharsets.UTF_8)));
        KeyStore llaves = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(LLAVES)) {
            llaves.load(in, CLAVE);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(llaves, CLAVE);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        servicio.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8084), 0);
        servicio.server.setHttpsConfigurator(new HttpsConfigurator(tls));
        servicio.server.createContext("/", servicio::atender);
        servicio.server.start();
        return servicio;
    }

    public static void main(String[] args) throws Exception {
        iniciar();
        System.out.println("Servicio en https://127.0.0.1:8084/");
    }

    public void detener() {
        server.stop(0);
    }

    /** The data as changed so far. */
    public synchronized JSONObject datos() {
        return datos;
    }

    private void atender(HttpExchange exchange) throws IOException {
        String cuerpo = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] respuesta;
        try {
            respuesta = responder(new JSONObject(cuerpo)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            respuesta = error("Petición inválida").toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, respuesta.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(respuesta);
        }
    }

    synchronized JSONObject responder(JSONObject peticion) throws JSONException {
        JSONObject d = peticion.getJSONObject("Datos");
        switch (peticion.getString("Funcion")) {
            case "IniciarSesion": {
                JSONObject usuario = buscarUsuario(d.optString("Usuario"), d.optString("Password"));
                return usuario == null ? error("Usuario o contraseña incorrectos") : abrirSesion(usuario, d);
            }
            case "IniciarNuevaSesion": {
                JSONObject usuario = buscarUsuario(d.optString("Usuario"), d.optString("Password"));
                if (usuario == null)
                    return error("Usuario o contraseña incorrectos");
                if (d.optString("UsuarioNew").isEmpty() || d.optString("PasswordNew").isEmpty())
                    return error("El nuevo usuario y la nueva contraseña son obligatorios");
                usuario.put("Usuario", d.getString("UsuarioNew"));
                usuario.put("Password", d.getString("PasswordNew"));
                usuario.put("Correo", d.optString("Email"));
                return abrirSesion(usuario, d);
            }
            case "ObtenerDatosSesion": {
                String token = d.optString("Token");
                return tokens.containsKey(token) ? sesion(tokens.get(token), token) : error("Sesión no válida");
            }
            case "CerrarSesion":
                return tokens.remove(d.optString("Token")) != null ? new JSONObject() : error("Sesión no válida");
            case "ObtenerDispositivos": {
                JSONObject usuario = telefonos.get(d.optString("Dispositivo"));
                if (usuario == null)
                    return error("El teléfono no tiene una sesión registrada");
                JSONArray gps = new JSONArray();
                for (JSONObject dispositivo : dispositivosDe(usuario))
                    gps.put(dispositivo(dispositivo));
                return new JSONObject().put("Gps", gps);
            }
            case "ObtenerPosicion": {
                JSONObject dispositivo = buscar("Gps", "Imei", d.optString("Imei"));
                if (dispositivo == null)
                    return error("Dispositivo desconocido");
                JSONObject ultima = null;
                for (JSONObject posicion : lista(dispositivo.getJSONArray("Posiciones")))
                    if (ultima == null || posicion.getString("Fecha").compareTo(ultima.getString("Fecha")) > 0)
                        ultima = posicion;
                return ultima == null ? error("El dispositivo no ha reportado posiciones") : copiar(ultima,
                        "latitude", "longitude", "speed", "battery");
            }
            case "ObtenerPosicionesRuta": {
                JSONObject dispositivo = buscar("Gps", "Imei", d.optString("Imei"));
                if (dispositivo == null)
                    return error("Dispositivo desconocido");
                List<JSONObject> ruta = new ArrayList<>();
                for (JSONObject posicion : lista(dispositivo.getJSONArray("Posiciones"))) {
                    String fecha = posicion.getString("Fecha");
                    if (fecha.compareTo(d.optString("FechaInicio")) >= 0 && fecha.compareTo(d.optString("FechaFin")) <= 0)
                        ruta.add(posicion);
                }
                ruta.sort((a, b) -> a.optString("Fecha").compareTo(b.optString("Fecha")));
                return new JSONObject().put("Posiciones", new JSONArray(ruta));
            }
            case "EstadoDispositivo": {
                JSONObject dispositivo = buscar("Gps", "Imei", d.optString("Imei"));
                if (dispositivo == null)
                    return error("Dispositivo desconocido");
                return dispositivo.getBoolean("EnLinea") ? new JSONObject().put("Imei", d.getString("Imei"))
                        : error("El dispositivo no responde");
            }
            case "GuardarGps": {
                JSONObject dispositivo = buscar("Gps", "IdGps", d.optString("IdGps"));
                if (dispositivo == null)
                    return error("Dispositivo desconocido");
                dispositivo.put("Nombre", d.getString("Nombre"));
                dispositivo.put("IdRaza", d.getString("IdRaza"));
                return new JSONObject();
            }
            case "GuardarAlarma": {
                JSONObject usuario = tokens.get(d.optString("Token"));
                if (usuario == null)
                    return error("Sesión no válida");
                usuario.put("Alarma", d.getJSONArray("Alarma"));
                return new JSONObject();
            }
            default:
                return error("Función desconocida");
        }
    }

    private JSONObject abrirSesion(JSONObject usuario, JSONObject d) throws JSONException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, usuario);
        if (d.has("Dispositivo"))
            telefonos.put(d.getString("Dispositivo"), usuario);
        return sesion(usuario, token);
    }

    private JSONObject sesion(JSONObject usuario, String token) throws JSONException {
        JSONArray gps = new JSONArray();
        for (JSONObject dispositivo : dispositivosDe(usuario))
            gps.put(dispositivo(dispositivo).put("Activo", dispositivo.getBoolean("Activo")));
        return new JSONObject()
                .put("Usuario", new JSONArray().put(copiar(usuario, CAMPOS_USUARIO).put("Token", token)))
                .put("Razas", datos.getJSONArray("Razas"))
                .put("Gps", gps)
                .put("Parametros", datos.getJSONArray("Parametros"));
    }

    private JSONObject dispositivo(JSONObject gps) throws JSONException {
        JSONObject raza = buscar("Razas", "IdRaza", gps.getString("IdRaza"));
        return copiar(gps, "IdGps", "Imei", "NumeroTelefono", "Nombre", "IdRaza")
                .put("Raza", raza == null ? "" : raza.getString("Nombre"));
    }

    private List<JSONObject> dispositivosDe(JSONObject usuario) throws JSONException {
        List<JSONObject> propios = new ArrayList<>();
        for (JSONObject gps : lista(datos.getJSONArray("Gps")))
            if (gps.getString("IdUsuario").equals(usuario.getString("IdUsuario")))
                propios.add(gps);
        return propios;
    }

    private JSONObject buscarUsuario(String nombre, String password) throws JSONException {
        JSONObject usuario = buscar("Usuarios", "Usuario", nombre);
        return usuario != null && usuario.getString("Password").equals(password) ? usuario : null;
    }

    private JSONObject buscar(String tabla, String campo, String valor) throws JSONException {
        for (JSONObject item : lista(datos.getJSONArray(tabla)))
            if (item.getString(campo).equals(valor))
                return item;
        return null;
    }

    private static List<JSONObject> lista(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            items.add(array.getJSONObject(i));
        return items;
    }

    private static JSONObject copiar(JSONObject origen, String... campos) throws JSONException {
        JSONObject copia = new JSONObject();
        for (String campo : campos)
            copia.put(campo, origen.get(campo));
        return copia;
    }

    private static JSONObject error(String texto) {
        return new JSONObject(Collections.singletonMap("Error", texto));
    }
}
