/**
 * Holds one record's text, flag, lower and upper bounds, code, label, detail, index and count,
 * plus its creation time; a one-element static table supplies -1 as a default that the constructor
 * assigns first and then overwrites with its arguments.
 */
public final class TimedRecord{

    private static int[] marks;
    public String text = "";
    public int index;
    public byte flag;
    public long startedAt; // 创建对象时的时间（毫秒）
    public short lower;
    public short upper;
    public int count;
    public String label;
    public RecordDetail detail;
    public int code;
    static {
        // Runs once when the class loads, so marks is filled before any constructor reads
        // marks[0].
        initMarks();
    }

    // marks[0] 为 -1，用作整数字段的默认值
    private static void initMarks(){
        marks = new int[1];
        marks[0] = -" ".length();
    }

    /**
     * 先设置默认值，再用传入的参数初始化各字段，并记录创建时间。
     */
    public TimedRecord(String textIn ,
                       byte flagIn, short lowerIn, short upperIn,
                       int codeIn, String labelIn, RecordDetail detailIn,
                       int indexIn, int countIn){
        code = marks[0];
        label = "";
        detail = new RecordDetail();
        index = marks[0];
        count = marks[0];
        text = textIn;
        lower= lowerIn;
        upper= upperIn;
        code = codeIn;
        label = labelIn;
        // Keeps the caller's reference in place of the fresh RecordDetail; passing null leaves
        // detail null.
        detail = detailIn;
        index = indexIn;
        count = countIn;
        startedAt = System.currentTimeMillis();
        flag = flagIn;
    }
}
