/**
 * Person extended with a school year and GPA; toString appends them, e.g. "... is a senior with a
 * gpa of 3.74".
 */
class Student extends Person
// extend means to inherit from the superclass
{
	protected String year;
	protected double gpa;
	
	public Student(String n, boolean m, String y, double g)
	// super(n,m) invokes a superclass's constructor
	{	super(n,m);
		year = y;
		gpa = g;
	}
	public String toString()
	{
		return super.toString() + " is a " + year + " with a gpa of " + gpa;
	}
	
}
