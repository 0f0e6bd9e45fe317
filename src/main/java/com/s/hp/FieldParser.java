/*
 * Splits a format string such as "an3-8" into its letter prefix and numeric suffix to get the
 * minimum and maximum lengths. A suffix with "-" or ":" gives a range, a single number gives a
 * fixed length, and a format of letters only gives 0 to 255.
 */
package com.s.hp;

public class FieldParser {

    private FieldParser(){}

    public static int parseMin(String format){
        String prefix = lettersOnly(format);
        if(prefix.length() == format.length()){
            return 0;
        }
        // This takes the letters to be a leading prefix; for example "n12" gives prefix "n",
        // suffix "12" and a minimum of 12.
        String suffix = format.substring(prefix.length());

        if(suffix.contains("-")){
            return Integer.parseInt(suffix.split("-")[0]);
        }
        else if(suffix.contains(":")){
            return Integer.parseInt(suffix.split(":")[0]);
        }
        else{
            return Integer.parseInt(suffix);
        }
    }

    public static String lettersOnly(String name) {
        StringBuilder reply = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            if (Character.isAlphabetic(name.charAt(i))) {
                reply.append(name.charAt(i));
            }
        }
        return reply.toString();
    }

    public static int parseMax(String format){
        String prefix = lettersOnly(format);
        if(prefix.length() == format.length()){
            return 255;
        }
        String suffix = format.substring(prefix.length());


        // For example "n2-6" splits into ["2","6"] and returns 6; a non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        if(suffix.contains("-")){
            return Integer.parseInt(suffix.split("-")[1]);
        }
        else if(suffix.contains(":")){
            return Integer.parseInt(suffix.split(":")[1]);
        }
        else{
            return Integer.parseInt(suffix);
        }
    }
}
