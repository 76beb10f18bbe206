package shark.com.component_base.net;

import c.ac;
import c.u;

import java.io.IOException;

public class UserAgentInterceptor implements u {  
      /**
       * The header name is used twice below, for the removal and then for the single new value.
       */
      private static final String USER_AGENT_HEADER_NAME = "User-Agent";  
      private String userAgent;  
      
      public UserAgentInterceptor(String userAgent) {  
           this.userAgent = userAgent;  
      }  
      
      @Override  
      public ac intercept(u.a_2 chain) throws IOException {  
    	   String old = chain.a().a().toString();
    	   
           return chain.a(  
                     chain.a()  
                          .e()  
                          .b(USER_AGENT_HEADER_NAME)  
                          .b(USER_AGENT_HEADER_NAME, userAgent)  
                          .a());  
      }  
 }
