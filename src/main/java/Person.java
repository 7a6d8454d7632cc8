/**
 * Holds a name and a sex flag; toString gives, e.g., "female named X" when isMale is false.
 */
public class Person
{
    protected String name;
    protected boolean isMale;
  
    public Person(String name, boolean isMale)
    {
        this.name = name;
        this.isMale = isMale;
    }

    public String toString()
    {
        String s = (this.isMale) ? "male" : "female";
        return s + " named " + this.name;
    }
}
