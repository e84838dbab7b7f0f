/*
 * Validates a request object by reflection. checkRequired returns the message of an empty
 * @Required field if one is found; otherwise it returns the key of an @Least group whose fields
 * are all empty; otherwise it returns null. Only fields declared on the object's own class are
 * examined, not inherited ones. Every @Required failure is reported before any group is evaluated.
 */
package com.zensabex.huanping.common.network;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NetWorkUtils {
    public static String checkRequired(Object object){
        Field[] fields = object.getClass().getDeclaredFields();//获得对象的所有属性

        // Collects @Least fields by their annotation value, so fields that share a key form one
        // group.
        Map<String,ArrayList<Field>> mlist = new HashMap<String, ArrayList<Field>>();
        for (Field field : fields) {
            if (field.isAnnotationPresent(Required.class)) {
                Required nn = field.getAnnotation(Required.class);
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (nn != null) {
                        // Null values and whitespace-only strings fail this check. Non-String
                        // values such as 0 or false pass, because only null is tested for them.
                        if (value == null||(value instanceof String && ((String) value).trim().length() == 0)){
                            System.out.println("error:"+nn.value());
                            return nn.value();
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }else if (field.isAnnotationPresent(Least.class)) {
                Least e =  field.getAnnotation(Least.class);
                String key = e.value();
                if(mlist.get(key)!=null){
                    (mlist.get(key)).add(field);
                }else{
                    ArrayList<Field> items = new ArrayList<Field>();
                    items.add(field);
                    mlist.put(key,items);
                }
            }
        }
        // each @Least group needs at least one non-empty field
        for(Map.Entry<String,ArrayList<Field>> e : mlist.entrySet()){
            boolean isOk = false;
            for(Field field : e.getValue()){
                Least nn = field.getAnnotation(Least.class);
                try{
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (nn != null) {
                        if (value == null){
                            continue;
                        }else if((value instanceof String && ((String)value).trim().length()==0)){
                            continue;
                        }
                        isOk = true;
                    }
                }catch (IllegalAccessException ex){
                    ex.printStackTrace();
                }
                // One filled field satisfies the group. Example: phone="" and email=null, both in
                // group "contact", leave isOk false, so "contact" is returned.
                if(isOk)break;
            }
            if(!isOk){
                return e.getKey();
            }
        }
        return null;
    }
}
