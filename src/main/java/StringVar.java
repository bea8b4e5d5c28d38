/**
 * Mirrors IntVar for String values: a named text value plus static helpers searching a gap-free
 * slot array, where the first null ends the used entries.
 */
public class StringVar {

	//Calculates if name is taken
	public static boolean nameTaken(String name, StringVar[] varString) {
		for (int i = 0; i < varString.length; i++) {
			if (varString[i] == null) return false;
			if (varString[i].name.equals(name)) return true;
		}

		return false;
	}

	//Returns open variable on the list to be filled
	public static int getOpenVar(StringVar[] vars) {
		// Walks to the first null slot; on a full array the index runs past the end and the caught
		// exception yields 999, which Lang treats as no room.
		try {
			int i = 0;
			while (vars[i] != null) i++;
			return i;
		} catch (ArrayIndexOutOfBoundsException e) {
			System.err.println("Seriously, dude! 128 variables is freaking enough!");
			return 999;
		}
	}

	//Gets the property index from name
	public static int getIndex(String name, StringVar[] varString) {
		for (int i = 0; i < varString.length; i++) {
			if (varString[i].name.equals(name)) return i;
		}
		
		return 999;
	}

	//Returns the value of a StringVar from its name as its argument
	public static String getValue(String name, StringVar[] varString) {
		for (int i = 0; i < varString.length; i++) {
			if (varString[i].name.equals(name)) return varString[i].value;
		}
		
		// Lang calls this only after nameTaken matches, so it does not reach this fallback.
		return "error";
	}

	//Variable class properties
	public String name = "";
	public String value = "";

	//Constructor
	public StringVar(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
