/*
 * Holds one process-wide key-to-object map: callers store values with putExtras and read them back
 * with getExtras, both through the single lazily created instance returned by getIntentWrapper.
 */
package com.gallarex.booker.data;

import java.util.HashMap;
import java.util.Map;

public class BookIntentWrapper {
    public static final String BOOK_KEY = "BOOK_KEY";
    public static final String BOOKKEY = "BOOKKEY";
    private static volatile BookIntentWrapper intentWrapper;
    private static Map<String , Object> extras;
    private BookIntentWrapper(){
        extras = new HashMap<>();
    }

    public static BookIntentWrapper getIntentWrapper() {

        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the instance exists, and the check inside the lock stops two threads from each creating
        // one.
        if (intentWrapper==null){
            synchronized (BookIntentWrapper.class){
                if (intentWrapper==null){
                    intentWrapper = new BookIntentWrapper();
                }
            }
        }
        return intentWrapper;
    }

    public Object getExtras(String key) {
        return extras.get(key);
    }

    public void putExtras(String key,Object value) {
        extras.put(key,value);
    }

}
