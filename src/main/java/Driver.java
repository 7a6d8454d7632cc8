/**
 * The driver for the Person class.
 */
public class Driver
{
	/**
	 * The method that creates two new Persons then prints them out.
	 *
	 * @param args the command line arguments for the program (unused).
	 */
	public static void main(String[] args)
	{
		// Builds two Person objects, each from a name and a boolean flag.
		Person johnSmith = new Person("John Smith", true);
		Person janeDoe = new Person("Jane Doe", false);
		// println prints each Person through its toString.
		System.out.println(johnSmith);
		System.out.println(janeDoe);
	}
}
