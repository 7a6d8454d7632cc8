/**
 * Defines types of people, and in particular public abstract methods for retrieving properties
 * common to all, or nearly all, people.
 */
public interface People {

    /**
     * Defines the methods that exist for Enrolled people.
     */
    interface Enrolled extends People {

        String[] getClassList();   // returns list of classes being taken

        float getGPA();            // returns GPA

        boolean isFullTime();      // Is full time student?
    }

    /**
     * Methods for people who hold a paid role.
     */
    interface Employed extends People {

        float getHourlyPay();

        String getTitle();         // Describes job role
    }

    /**
     * Must supply the three People methods as well as Enrolled's; every getter returns a fixed
     * value such as null, 0, 100 or true.
     */
    class Student implements Enrolled {

        public String getName() {
            return null;
        }

        public int getAge() {
            return 0;
        }

        public String getGender() {
            return null;
        }

        public String[] getClassList() {
            return null;
        }

        public float getGPA() {
            return 100;
        }

        public boolean isFullTime() {
            return true;
        }
    }

    /**
     * Inherits all Student getters; the added ones return null.
     */
    class Undergrad extends Student {

        public String getMajor() {
            return null;
        }

        public String getMinor() {
            return null;
        }

        public String getYear() {
            return null;
        }
    }

    class GradStudent extends Student {

        /**
         * Links a grad student to a Teacher, the only place where one type of person refers to
         * another.
         */
        public Teacher getAdvisor() {
            return null;
        }

        public String getSpecialty() {
            return null;
        }

        public String getBachelorInstitution() {
            return null;
        }
    }

    /**
     * Both Enrolled, through Student, and Employed, so an instance can be used wherever either
     * interface is expected.
     */
    class GradAssistant extends GradStudent implements Employed {

        /**
         * Pay is a fixed 100, the same as Teacher's.
         */
        public float getHourlyPay() {
            return 100;
        }

        public String getTitle() {
            return null;
        }
    }

    /**
     * Implements Employed only: its getClassList, getGPA and isFullTime match Enrolled's
     * signatures, but a Teacher still cannot be used as an Enrolled.
     */
    class Teacher implements Employed {

        public float getHourlyPay() {
            return 100;
        }

        public String getTitle() {
            return null;
        }

        public String[] getTeachingList() {
            return null;
        }

        public String getOffice() {
            return null;
        }

        public String getField() {
            return null;
        }

        public String getName() {
            return null;
        }

        /**
         * Returns a fixed 8, where Student returns 0 and Toddler returns 10.
         */
        public int getAge() {
            return 8;
        }

        public String getGender() {
            return null;
        }

        public String[] getClassList() {
            return null;
        }

        public float getGPA() {
            return 200;
        }

        public boolean isFullTime() {
            return true;
        }
    }

    /**
     * Inherits every Teacher getter, including the fixed pay of 100.
     */
    class Professor extends Teacher {

        public boolean isTenured() {
            return true;
        }

        public String[] Advisees() {
            return null;
        }
    }

    /**
     * Implements People directly, with neither enrollment nor employment methods.
     */
    class Toddler implements People {

        public String getName() {
            return null;
        }

        public int getAge() {
            return 10;
        }

        public String getGender() {
            return null;
        }
    }

    // Returns the name of the person
    String getName();

    // Returns the age of the person
    int getAge();

    // Returns the gender of the person
    String getGender();
}
