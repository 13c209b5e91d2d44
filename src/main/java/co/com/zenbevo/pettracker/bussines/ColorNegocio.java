package co.com.zenbevo.pettracker.bussines;

import android.app.Activity;

import co.com.zenbevo.pettracker.R;
import co.com.zenbevo.pettracker.entities.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class is business object for colors used
 */
public class ColorNegocio {

    // Internal list of color
    List<Color> colores = new ArrayList<Color>();

    /**
     * Constructor
     * @param activity Activity that contains the colors
     */
    public ColorNegocio(Activity activity) {
        String[] colorNames = activity.getResources().getStringArray(R.array.color_names);
        String[] colorHex   = activity.getResources().getStringArray(R.array.color_hex);

        for (int i=0; i< colorNames.length; i++){
            Color color = new Color (colorNames[i], colorHex[i]);
            colores.add(color);
        }
    }

    /**
     * return a list of color
     * @return list of the colors
     */
    public List<Color> ObtenerColores(){
        return colores;
    }
}
