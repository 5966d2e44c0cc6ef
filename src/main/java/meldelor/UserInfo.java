/*
 * Holds a user's name, address and port as strings that start empty, so the getters return
 * non-null values unless a setter was given null; AlphabeticComparator sorts these by name,
 * ignoring case.
 */
package meldelor;

import java.io.Serializable;

/**
 * Holds a user's name, IP address and port
 */

class UserInfo implements Serializable
{
  private String userName = "";
  private String IPaddress = "";
  private String IPport = "";

  public UserInfo(){}
  
  public String getUserName(){
    return userName;
  }
  public void setUserName(String _new){
    userName = _new;
  }

  public String getIPaddress(){
    return IPaddress;
  }
  public void setIPaddress(String _new){
    IPaddress = _new;
  }

  public String getIPport(){
    return IPport;
  }
  public void setIPport(String _new){
    IPport = _new;
  }

}
