/**
 * Prints two Persons and two Students from one Person array; each Student prints through its own
 * toString, adding year and GPA.
 */
public class testDriver
{
	public static void main(String args[])
	{	Person[] people = new Person[4];
		people[0] = new Person("Sarah", false);
		people[1] = new Person("Josh", true);
		people[2] = new Student("Yvonne", false, "sophomore", 4.0);
		people[3] = new Student("Larry", true, "senior", 3.74);
		for(int i = 0; i < people.length; i++)
			System.out.println(people[i]);
			
	}
}
