package co.com.zenbevo.pettracker.base;

import org.json.JSONObject;

/**
 * 
 * This class is generic transfer object for all request send to server and result obtained
 */
public final class GenericReturn {
    public JSONObject data;
    public String message;

    public Boolean exception;
    
    public int codOperation;
}
