/**
 * Interprets one line of shell input: the line is split on spaces, each int:name or str:name
 * segment whose variable exists is replaced by its value, and the first segment picks a command.
 * The two 128-slot tables belong to the instance, so variables defined on one line persist for
 * later lines. Most errors print to System.err and return, but several commands throw an Exception
 * out of processLine when a value equals 67.
 */
public class Lang {
	//Available commands:
	//help | this command
	//print <string/var> | prints the string or variable (These expressions will be replaced with its value if it exists and if a prefix is provided)
	//add <int> <int> ... | adds integers
	//sub <int> <int> | subtracts 2 integers
	//mul <int> <int> | multiplies 2 integers
	//div <int> <int> | divides 2 integers
	//def-int <name> <value> | defines integer
	//def-str <name> <value> | defines string
	//change <str/int> <name> <value> | changes variable
	//check <str/int> <str/int> | check equality
	//count <string> | length of a string
	//exit | leave the shell

	//Integer variables
	IntVar[] varInt = new IntVar[128];
	//String variables
	StringVar[] varString = new StringVar[128];

	public void processLine(String currentLine) throws Exception{
		// Splitting on a single space means two spaces in a row leave an empty segment between
		// them.
		String[] lineSegments = currentLine.split(" ");
		
		//Parse the string and int arguments if it exists
		for (int i = 0; i < lineSegments.length; i++) {
			// A segment of just int: or str: splits into one piece, so reading the name fails with
			// an index exception; the message prints and the segment is left as typed.
			try {
				// The prefix match ignores case but the name match does not, and substituted
				// values are not re-split, so a value with spaces stays one segment. Example:
				// after def-int x 5, add int:x 3 becomes add 5 3 and prints 8; an undefined name
				// stays as literal text.
				if (lineSegments[i].toLowerCase().startsWith("int:") && IntVar.nameTaken(lineSegments[i].split(":")[1], varInt)) lineSegments[i] = String.valueOf(IntVar.getValue(lineSegments[i].split(":")[1], varInt));
				if (lineSegments[i].toLowerCase().startsWith("str:") && StringVar.nameTaken(lineSegments[i].split(":")[1], varString)) lineSegments[i] = StringVar.getValue(lineSegments[i].split(":")[1], varString);
			} catch (ArrayIndexOutOfBoundsException e) {System.out.println("No variable name!");}
		}

			switch(lineSegments[0].toLowerCase()) {
			
				//Prints the existing string or variable string
				case "print":
					try {
						// Only ArrayIndexOutOfBoundsException is caught here, so this exception
						// propagates to the caller.
						if (lineSegments[1].equals("67")) throw new Exception("SixSevenErrorrrrrrrr"); 
						for (int i = 1; i < lineSegments.length; i++) {
							System.out.print(lineSegments[i] + " ");
						}
						System.out.println("");
					} catch (ArrayIndexOutOfBoundsException e) {
						System.err.println("There is no message to print.");
					}
					break;
				
				//Adds a bunch of integers
				case "add":
					int answer = 0;
					try {
						// At least two numbers are needed; the loop parses segments until the
						// index passes the end, and that exception ends the sum, so add 1 2 3
						// prints 6. A literal outside the int range fails parseInt, while a sum
						// beyond it wraps around.
						if (lineSegments.length > 2) {
							int i = 1;
							try {
								while (true) {
									answer += Integer.parseInt(lineSegments[i]);	
									i++;
								}
							} catch (ArrayIndexOutOfBoundsException e) {
								if (answer == 67) throw new Exception("SixSevenErrorrrrrrrr");
								System.out.println(answer);
							}
						} else {
							System.err.println("Not enough arguments!");
						}
					} catch (NumberFormatException n) {
						System.err.println("Some arguments are not a number or variable!");
					}
					break;

				//Subtracts 2 integers
				case "sub":
					if (lineSegments.length > 3) System.err.println("Too many arguments!");
					else if (lineSegments.length < 3) System.err.println("Not enough arguments!");
					else {
						try {
							int difference = Integer.parseInt(lineSegments[1]) - Integer.parseInt(lineSegments[2]);
							if (difference == 67) throw new Exception("SixSevenErrorrrrrrrr"); 
							System.out.println(difference);
						} catch (NumberFormatException e) {
							System.err.println("Some arguments are not a number!");
						}
					}
					break;

				//Multiplies 2 integers
				case "mul":
					if (lineSegments.length > 3) System.err.println("Too many arguments!");
					else if (lineSegments.length < 3) System.err.println("Not enough arguments!");
					else {
						try {
							int product = Integer.parseInt(lineSegments[1]) * Integer.parseInt(lineSegments[2]);
							if (product == 67) throw new Exception("SixSevenErrorrrrrrrr"); 
							System.out.println(product);
						} catch (NumberFormatException e) {
							System.err.println("Some arguments are not a number!");
						}
					}
					break;

				//Divides 2 integers
				case "div":
					if (lineSegments.length > 3) System.err.println("Too many arguments!");
					else if (lineSegments.length < 3) System.err.println("Not enough arguments!");
					else {
						try {
							// Integer division truncates toward zero: div 7 2 prints 3 and div -7
							// 2 prints -3.
							int quotient = Integer.parseInt(lineSegments[1]) / Integer.parseInt(lineSegments[2]);
							if (quotient == 67) throw new Exception("SixSevenErrorrrrrrrr"); 
							System.out.println(quotient);
						} catch (NumberFormatException e) {
							System.err.println("Some arguments are not a number!");
						} catch (ArithmeticException f) {
							System.err.println("You can't divide by zero!");
						}
					}
					break;

				//Defines an integer with a name and value
				case "def-int":
					if (lineSegments.length < 3) System.err.println("Not enough arguments!");
					else if (lineSegments.length > 3) System.err.println("Too many arguments!");
					else {
						try {
							// A definition needs a new name and a free slot; when getOpenVar
							// returns 999 it has already printed its message, so nothing more is
							// done.
							if (IntVar.nameTaken(lineSegments[1], varInt)) {
								System.err.println("Name already taken!");
							} else if (IntVar.getOpenVar(varInt) == 999) {
								;
							} else {
								// getOpenVar runs again and returns the same index, as nothing
								// changed since the check; if parseInt fails the constructor never
								// runs and no slot is filled.
								varInt[IntVar.getOpenVar(varInt)] = new IntVar(lineSegments[1], Integer.parseInt(lineSegments[2]));
							}
						} catch (NumberFormatException nfe) {
							System.err.println("Wrong Format!");
						}
					}
					break;
					
				
				//Defines a string with a name and value
				case "def-str":
					if (lineSegments.length < 3) System.err.println("Not enough arguments!");
					else {
						if (StringVar.nameTaken(lineSegments[1], varString)) {
							System.err.println("Name already taken!");
						} else if (StringVar.getOpenVar(varString) == 999) {
							;
						} else {
							String stringValue = "";
							// The value is every segment after the name joined by single spaces
							// and trimmed, so def-str s hello world stores hello world; unlike
							// def-int there is no upper limit on arguments.
							for (int i = 2; i < lineSegments.length; i++) {
								stringValue += lineSegments[i] + " ";
							}
							varString[StringVar.getOpenVar(varString)] = new StringVar(lineSegments[1], stringValue.trim());
						}
					}
					break;
				
				//Returns true if equal, false if not
				case "check":
					if (lineSegments.length < 3) System.err.println("Not enough arguments!");
					else if (lineSegments.length > 3) System.err.println("Too many arguments!");
					else System.out.println(lineSegments[1].equals(lineSegments[2]));
					break;
				
				//Changes the value of a integer or string variable
				case "change":
					if (lineSegments.length < 4) System.err.println("Not enough arguments!");
					else {
						// The type word is matched without case and must be int or string; the int
						// branch needs exactly four segments, while the string branch joins
						// everything from the fourth segment on, as def-str does.
						if (lineSegments[1].toLowerCase().equals("int")) {
							if (lineSegments.length > 4) System.err.println("Too many arguments!");
							else {
								if (IntVar.nameTaken(lineSegments[2], varInt)) {
									try{varInt[IntVar.getIndex(lineSegments[2], varInt)].value = Integer.parseInt(lineSegments[3]);}
									catch(NumberFormatException nfe) {
										System.err.println("Not a number!");
									}
								} else {
									System.err.println("Variable does not exist!");
								}
							}
						} else if(lineSegments[1].toLowerCase().equals("string")) {
							if (StringVar.nameTaken(lineSegments[2], varString)) {
								String stringToSave = "";
								for (int i = 3; i < lineSegments.length; i++) {
									stringToSave += lineSegments[i] + " ";
								}
								varString[StringVar.getIndex(lineSegments[2], varString)].value = stringToSave.trim();
							} else {
								System.err.println("Variable does not exist!");
							}
						} else {
							System.err.println("Wrong Arguments! Use this format:\nchange <int/string> <varname> <value>");
						}
					}
					break;

				//Returns the length of a string
				case "count":
					if (lineSegments.length < 2) System.err.println("Not enough arguments!");
					else if (lineSegments.length >= 3) System.err.println("Too many arguments!");
					else {
						// Counts the characters of the single segment, so count str:s counts the
						// whole stored value with its spaces, and count hello prints 5.
						int number = lineSegments[1].length();
						if (number == 67) throw new Exception("SixSevenErrorrrrrrrr"); 
						System.out.println(number);
					}
					break;

				//Displays help message
				case "help": 
					System.out.println("help: this command\nprint: <variable/string>\nadd: <int> <int> | adds two integers\n" +
					"sub: <int> <int> | subtracts two integers\nmul: <int> <int> | multiplies two integers\ndiv: <int> <int> | divides two integers\n" +
					"def-int: <varname> <value> | defines int\ndef-str: <varname> <value> | defines string\n" +
					"change: <str/int> <varname> <value> | changes variable\ncheck: <str/int> <str/int> | returns true or false if equal or not\n" +
					"exit: pretty self explanatory | exits JIBBERshell");
					break;

				case "exit":
					// Ends the JVM, which is how the read loop in Main stops unless an exception
					// escapes.
					System.exit(0);
					break;

				//Error
				default:
					// Any unmatched first segment lands here, including the empty segment from a
					// blank line.
					System.err.println("Not a command: " + lineSegments[0]);
					break;
			}
	}
}
