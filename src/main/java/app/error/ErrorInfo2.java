/*
 * Mutable holder for one error: its full code, a description and an optional solution. Equality
 * and hash use errorCode alone, so two infos with the same code but different text count as the
 * same key in sets and maps.
 */
package app.error;

public class ErrorInfo2 {
    /**
     * Neither buildInfo nor these constructors set subCode or payload, and neither field takes
     * part in equals, hashCode or toString.
     */
    public int subCode;
    public Object payload;
    /**
     * 错误码
     */
    public int errorCode;
    public String description;
    public String solution;

    /**
     * Leaves code 0 and null strings; buildInfo sets code and description afterwards.
     */
    public ErrorInfo2() {

    }

    public ErrorInfo2(int errorCode, String description) {
        // Solution is left null.
        this(errorCode, description, null);
    }

    public ErrorInfo2(int errorCode, String description, String solution) {
        this.errorCode = errorCode;
        this.description = description;
        this.solution = solution;
    }

    public String getDescription() {
        return description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSolution() {
        return solution;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ErrorInfo2 errorInfo = (ErrorInfo2) o;
        // Only the code is compared, which keeps equals consistent with hashCode.
        return errorCode == errorInfo.errorCode;

    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    @Override
    public int hashCode() {
        // The code itself serves as the hash, so equal infos always hash alike.
        return errorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "errorCode=" + errorCode +
                ", description='" + description + '\'' +
                ", solution='" + solution + '\'' +
                '}';
    }
}
