/**
 * Stores a named int and offers static lookups over a fixed array of IntVar slots that is filled
 * from index 0 with no gaps, so the first null marks the end of the used entries; Lang adds
 * entries through getOpenVar and reads them by name.
 */
public class IntVar {

	//Returns if name is taken
	public static boolean nameTaken(String name, IntVar[] varInt) {
		for (int i = 0; i < varInt.length; i++) {
			// Reaching the first null ends the search, since no used slot ever follows it.
			if (varInt[i] == null) return false;
			if (varInt[i].name.equals(name)) return true;
		}

		return false;
	}

	//Returns open variable on a list to be filled
	public static int getOpenVar(IntVar[] vars) {
		try {
			int i = 0;
			while (vars[i] != null) i++;
			return i;
		} catch (ArrayIndexOutOfBoundsException e) {
			System.err.println("Seriously, dude! 128 variables is freaking enough!");
			return 999;
		}
	}

	//Gets the value of an IntVar With its name
	public static int getValue(String name, IntVar[] varInt) {
		for (int i = 0; i < varInt.length; i++) {
			if (varInt[i].name.equals(name)) return varInt[i].value;
		}
		
		return 999;
	}

	//Returns index from name
	public static int getIndex(String name, IntVar[] varInt) {
		for (int i = 0; i < varInt.length; i++) {
			if (varInt[i].name.equals(name)) return i;
		}
		
		return 999;
	}

	//Variable class properties
	public String name = "";
	public int value = 0;

	//Constructor
	public IntVar(String name, int value) {
		this.name = name;
		this.value = value;
	}
}
