package com.dralerio;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Does AIR's part for the example and the tests: loads an extension through its initializer class,
 * creates its context, calls the context's functions by name and keeps the status events it sends.
 */
public class Air {
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final FREExtension extension;
    public final FREContext context;
    public final Map<String, FREFunction> functions;

    public Air(String initializer, Activity activity) throws ReflectiveOperationException {
        extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
        extension.initialize();
        context = extension.createContext("");
        context.setHost(activity, (code, level) -> events.add(code + " " + level));
        functions = context.getFunctions();
    }

    /** Calls a function by name; Integer, Double and String arguments become ActionScript int, Number and String. */
    public FREObject call(String name, Object... args) throws FREWrongThreadException {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Integer) {
                objects[i] = FREObject.newObject((Integer) args[i]);
            } else if (args[i] instanceof Double) {
                objects[i] = FREObject.newObject((Double) args[i]);
            } else {
                objects[i] = FREObject.newObject((String) args[i]);
            }
        }
        return functions.get(name).call(context, objects);
    }

    public void dispose() {
        context.dispose();
        extension.dispose();
    }
}
