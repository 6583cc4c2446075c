/*
 * Holds only mCallback: Success takes a response string, fail an int and message.
 */
package com.almefen.audio2Text.Bean;

public class baseModel<T extends baseModel> {
         public  interface  mCallback{
             void  Success( String respoense);
             void fail(int  t,String msg);
         }

}
