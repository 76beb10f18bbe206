/*
 * Gives every request exactly one User-Agent header, carrying the value passed to the constructor.
 */
package shark.com.component_base.net;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {  
      private static final String USER_AGENT_HEADER_NAME = "User-Agent";  
      private String userAgent;  
      
      public UserAgentInterceptor(String userAgent) {  
           this.userAgent = userAgent;  
      }  
      
      @Override  
      public Response intercept(Interceptor.Chain chain) throws IOException {  
           // Removing the header first matters because addHeader alone would keep any User-Agent
           // value already set and add a second one.
           return chain.proceed(  
                     chain.request()  
                          .newBuilder()  
                          .removeHeader(USER_AGENT_HEADER_NAME)  
                          .addHeader(USER_AGENT_HEADER_NAME, userAgent)  
                          .build());  
      }  
 }
