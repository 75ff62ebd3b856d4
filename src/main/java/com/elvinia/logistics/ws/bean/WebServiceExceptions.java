/*
 * Turns a failed web service response into a message for the user. getWebServiceErrorMessage first
 * reads the OkHttp error body as JSON into ExceptionsWS and uses its message. Only when that
 * message is missing does it fall back to getResponseString. That method maps the HTTP status code
 * either to a returned word or, for most codes, to a thrown exception whose text becomes the
 * message. Every path ends in a String, and failures while reading are printed rather than passed
 * on.
 */
package com.elvinia.logistics.ws.bean;

import com.google.gson.Gson;
import com.elvinia.logistics.utils.CommonUtil;

import okhttp3.ResponseBody;

public class WebServiceExceptions {

    public final static int HTTP_REFUSED_CODE = 111;
    final static String TAG = WebServiceExceptions.class.getSimpleName();
	public 	WebServiceExceptions() {
		super();
	}

	public static String getResponseString(int responseCode) throws Exception
	{
		String message;
        CommonUtil.logI(TAG, "getResponseString, and status code is "+ responseCode);
		// Only 200 and 500 return normally, as "OK" and "HTTP_INTERNAL_ERROR". Codes 408 and 504
		// throw "Your internet connection is too slow". Every other code, listed or not, throws
		// the server-not-accessible text, so a 404, for example, reaches the default case.
		switch (responseCode) 
		{
		case java.net.HttpURLConnection.HTTP_OK:
			message = "OK";
			break;

		case java.net.HttpURLConnection.HTTP_RESET:
			throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");
			
		case java.net.HttpURLConnection.HTTP_BAD_REQUEST:
			throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");

		case java.net.HttpURLConnection.HTTP_BAD_METHOD:
			throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");
			
		case java.net.HttpURLConnection.HTTP_UNAUTHORIZED:
			 throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");

		case java.net.HttpURLConnection.HTTP_FORBIDDEN:
			 throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");

		case java.net.HttpURLConnection.HTTP_INTERNAL_ERROR:
			message = "HTTP_INTERNAL_ERROR";
			break;
			
		case java.net.HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
			 throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");
			

		case java.net.HttpURLConnection.HTTP_CONFLICT:
			 throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");
		
		case java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT:
			 throw new Exception("Your internet connection is too slow");

		case java.net.HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
			 throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");

		case java.net.HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
			 throw new Exception("Your internet connection is too slow");

		case java.net.HttpURLConnection.HTTP_UNAVAILABLE:
			 throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");
			
		default:
			 throw new Exception("Sorry, our server is not accessible at this moment. Please try after some time.");
			
		}
		return message;
	}

	/**
     * Method to get error message from web service
     */
    public static String getWebServiceErrorMessage(ResponseBody errorBodyMessage, int statusCode){


        String errorMsg = "Sorry some error occurred, Please try after some time";

        // Any exception in this block is caught below, such as a failed body read or a Gson null
        // from an empty body that makes getMessage throw. In that case errorMsg keeps the value it
        // already had, which is the default text.
        try {
            if(errorBodyMessage != null){
                Gson gson = new Gson();
                // string() reads and consumes the whole body, so it can be read only once, and the
                // caller must not have read it already.
                ExceptionsWS exceptionsWS = gson.fromJson(errorBodyMessage.string(), ExceptionsWS.class);
                if(!CommonUtil.checkIfNull(exceptionsWS.getMessage())){
                    errorMsg = exceptionsWS.getMessage();
                }else{
                    // For any code other than 200 or 500 this throws before the assignment, and
                    // the thrown text is then handed to the caller.
                    try {
                        errorMsg = WebServiceExceptions.getResponseString(statusCode);
                    } catch (Exception ex) {
                        errorMsg = ex.getMessage();
                    }
                }
            }else if(!CommonUtil.checkIfNull(errorMsg)){
                errorMsg = "Sorry some error occurred, Please try after some time";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return errorMsg;
    }
}
