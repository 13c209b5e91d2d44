/*
 * Gathers the constants the other classes use instead of literals: server address and port, JSON
 * keys for requests and replies, operation ids, local storage names, configuration keys and timing
 * values. DescargaDatos switches on the ID_ values to pick a server call, ActualizarRespuesta
 * reads replies through the DICTIONARY_ and PARAM_ keys, and AlarmaNegocio walks
 * CONFIGURACION_ALARMA beside ID_ALARMA. Many of these values are matched by exact text or by
 * position, so changing a value or reordering an array changes what is sent, read or stored.
 */
package co.com.zenbevo.pettracker.base;

public final class Constant {
    // Comunication
    public static final String URL_SERVER_PERFIX = "https://pets-api.example";
    /**
     * The port is kept as text and passed with the prefix to the Proxy constructor that
     * DescargaDatos builds for each request.
     */
    public static final String URL_SERVER_PORT   = "8084";

    // scheme for identification of character
    public static final String PARAM_USUARIO         = "Usuario";
    /**
     * Keys are matched against JSON fields by exact, case-sensitive text, and ActualizarRespuesta
     * copies a field only when item.has(key) is true, so a renamed key leaves that field unset
     * instead of failing.
     */
    public static final String PARAM_PASSWORD        = "Password";
    public static final String PARAM_CORREO          = "Correo";
    public static final String PARAM_CIUDAD          = "Ciudad";
    public static final String PARAM_DEPARTAMENTO    = "Departamento";
    public static final String PARAM_PAIS            = "Pais";
    public static final String PARAM_DISPOSITIVO     = "Dispositivo";
    public static final String PARAM_IMEI            = "Imei";
    public static final String PARAM_TIPO            = "Tipo";
    public static final String PARAM_OS              = "OS";
    public static final String PARAM_TOKEN           = "Token";
    public static final String PARAM_NUMERO          = "NumeroTelefono";
    public static final String PARAM_NOMBRE          = "Nombre";
    /**
     * This key is read with getBoolean and no has() check, so a breed or GPS item without it
     * throws JSONException and the session update returns OPERATION_FAIL.
     */
    public static final String PARAM_ACTIVO          = "Activo";
    public static final String PARAM_ALARMAS         = "Alarma";
    public static final String PARAM_PASSWORD_NEW    = "PasswordNew";
    public static final String PARAM_USUARIO_NEW     = "UsuarioNew";
    public static final String PARAM_RAZA            = "Raza";
    public static final String PARAM_IDRAZA          = "IdRaza";
    public static final String PARAM_IDUSUARIO       = "IdUsuario";
    public static final String PARAM_IDGPS           = "IdGps";
    public static final String PARAM_CMD             = "Cmd";
    public static final String PARAM_VALUE           = "Val";
    public static final String PARAM_FECHA_INICIO    = "FechaInicio";
    public static final String PARAM_FECHA_FIN       = "FechaFin";
    public static final String PARAM_DATOS           = "Datos";
    public static final String PARAM_FECHA           = "Fecha";
    public static final String PARAM_PARAMETRO       = "Parametro";
    public static final String PARAM_VALOR           = "Valor";
    public static final String PARAM_ROLE            = "Role";
    public static final String PARAM_EMAIL           = "Email";
    public static final String PARAM_FUNCION         = "Funcion";


    // scheme Id for operations
    public static final int ID_INICIAR_SESION      = 1;
    /**
     * These ids are case labels in PeticionServicio, so they must stay distinct compile-time
     * constants; each case reads a fixed number of params, for example id 2 reads nine, params[0]
     * to params[8].
     */
    public static final int ID_INICIAR_NUEVA_SESION= 2;
    public static final int ID_OBTENER_POSICION     = 3;
    public static final int ID_OBTENER_DISPOSITIVOS = 4;
    public static final int ID_OBTENER_DATOS_SESION = 5;
    public static final int ID_CERRAR_SESION        = 6;
    public static final int ID_GUARDAR_MASCOTA      = 7;
    public static final int ID_ESTADO_DISPOSITIVO   = 8;
    public static final int ID_GUARDAR_ALARMA       = 9;
    /**
     * An id outside 1 to 10 matches no case and leaves res empty, which fails to parse as JSON and
     * yields OPERATION_FAIL.
     */
    public static final int ID_OBTENER_RUTA         = 10;

    // scheme function
    public static final String FUNCTION_INICIAR_SESION          = "IniciarSesion";
    public static final String FUNCTION_VALIDAR_SESION          = "ValidarSesion";
    public static final String FUNCTION_CERRAR_SESION           = "CerrarSesion";
    public static final String FUNCTION_INICIAR_NUEVA_SESION    = "IniciarNuevaSesion";
    public static final String FUNCTION_OBTENER_POSICION        = "ObtenerPosicion";
    public static final String FUNCTION_OBTENER_DISPOSITIVOS    = "ObtenerDispositivos";
    public static final String FUNCTION_OBTENER_DATOS_SESION    = "ObtenerDatosSesion";
    public static final String FUNCTION_GUARDAR_MASCOTA         = "GuardarGps";
    public static final String FUNCTION_ESTADO_DISPOSITIVO      = "EstadoDispositivo";
    public static final String FUNCTION_GUARDAR_ALARMA          = "GuardarAlarma";
    public static final String FUNCTION_OBTENER_RUTA            = "ObtenerPosicionesRuta";


    // scheme Dictionary
    public static final String DICTIONARY_USUARIO       = "Usuario";
    /**
     * ActualizarInformacionSesion reads Usuario, Razas, Gps and Parametros in that order, so a
     * reply missing a later one throws after the earlier tables were already rewritten.
     */
    public static final String DICTIONARY_GPS           = "Gps";
    public static final String DICTIONARY_POSICIONES    = "Posiciones";
    public static final String DICTIONARY_RAZAS         = "Razas";
    public static final String DICTIONARY_PARAMETROS    = "Parametros";

    // database
    public static final String FILE_DATABASE = "database.db";
    public static final String FOLDER_IMAGE  = "Imagenes";
    /**
     * A String.format pattern with one %s; formatting it with 15 gives 15.jpg.
     */
    public static final String FILE_IMAGE    = "%s.jpg";

    // configuration
    public static final String CONFIGURACION_ULTIMA_FECHA           = "UltimaFecha";
    public static final String CONFIGURACION_RUTA_USUARIO           = "RutaUsuario";
    /**
     * AlarmaNegocio parses the stored value of each alarm key with Boolean.parseBoolean, so any
     * text other than true, ignoring case, reads as off.
     */
    public static final String CONFIGURACION_ALARMA_AYUDA           = "Ayuda";
    public static final String CONFIGURACION_ALARMA_VELOCIDAD       = "Exceso de velocidad";
    public static final String CONFIGURACION_ALARMA_CERCA_1         = "Geocerca 1";
    public static final String CONFIGURACION_ALARMA_CERCA_2         = "Geocerca 2";
    public static final String CONFIGURACION_ALARMA_CERCA_3         = "Geocerca 3";
    public static final String CONFIGURACION_ALARMA_BATERIA         = "Bateria baja";
    public static final String CONFIGURACION_ALARMA_MOVIMIENTO      = "Movimiento";
    public static final String CONFIGURACION_ALARMA_DESPLAZAMIENTO  = "Desplazamiento";
    public static final String CONFIGURACION_ALARMA_CAIDA           = "Caida";
    public static final String CONFIGURACION_TONO_NOTIFICACION      = "TonoNotificacion";
    public static final String CONFIGURACION_DISTANCIA_MOVIMIENTO   = "DistanciaMovimiento";
    public static final String CONFIGURACION_TIEMPO_ACTUALIZACION   = "TiempoActualizacion";

    /**
     * AlarmaNegocio pairs entry i here with ID_ALARMA[i], so both arrays need the same length and
     * order; index 0 pairs Ayuda with 2.
     */
    public static final String[] CONFIGURACION_ALARMA = { CONFIGURACION_ALARMA_AYUDA,
            CONFIGURACION_ALARMA_VELOCIDAD,
            CONFIGURACION_ALARMA_CERCA_1,
            CONFIGURACION_ALARMA_CERCA_2,
            CONFIGURACION_ALARMA_CERCA_3,
            CONFIGURACION_ALARMA_BATERIA,
            CONFIGURACION_ALARMA_MOVIMIENTO,
            CONFIGURACION_ALARMA_DESPLAZAMIENTO,
            CONFIGURACION_ALARMA_CAIDA};

    public static final Integer[] ID_ALARMA = { 2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10
        };

    /* DATOS	*/
    public static final String TYPE_DEVICE_PHONE  = "Smartphone";
    public static final String TYPE_DEVICE_TABLET = "Tablet";

    /**
     * Stored in GenericReturn.codOperation together with the exception flag.
     */
    public static final int OPERATION_SUCCESS = 0;
    public static final int OPERATION_FAIL    = -1;

    public static final int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 1;

    public static final Boolean DEBUG = false;


    // UpdateTime
    /* MILISECONDS */
    public static final long INTERVAL = 1000 * 10;
    public static final long FATEST_INTERVAL = 1000 * 5;
    public static final long UPDATE_INTERVAL = 1000 * 20;

    // Progress Dialog
    public static final int  PROGRESS_DIALOG      = 1;

}
