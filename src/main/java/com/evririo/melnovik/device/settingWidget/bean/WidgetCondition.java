/*
 * Parses a textual condition such as "a==1&&b<2||c!=x" into a tree and evaluates it against
 * key/value data. Construction splits on "||" first and then on "&&", so OR binds loosest; each
 * piece becomes a child, and a piece with no connector is parsed into one comparison (leftKey,
 * connector, rightValue), with "{a,b}" lists after == or != expanded into further children. The
 * evaluateWith methods merge data into the values map and then call evaluate, which walks the
 * children through evaluateChildren or compares a leaf numerically or as text. A parse failure, a
 * missing operand or an operator that is not found yields defaultResult.
 */
package com.evririo.melnovik.device.settingWidget.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.WidgetTemplateUtils;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WidgetCondition {
    public static final String OP_GT = ">";
    public static final String OP_GE = ">=";
    public static final String OP_LT = "<";
    public static final String OP_LE = "<=";
    public static final String OP_EQ = "==";
    public static final String OP_NE = "!=";
    public static final String OP_AND = "&&";
    public static final String OP_OR = "||";
    /**
     * At each position the two-character operators are tried before '<', so "t<=3" yields "<="
     * rather than "<"; the ^ and $ anchors bind only to the first and last alternatives.
     */
    public static final Pattern OPERATOR_PATTERN =
            Pattern.compile("^>=|<=|==|!=|<|>$");
    public String leftKey;
    public String rightValue;
    public boolean defaultResult = false;
    public List<WidgetCondition> children = new ArrayList<>();
    /**
     * Holds "||" or "&&" for a node with children, a comparison operator for a leaf, and stays ""
     * when nothing was parsed.
     */
    public String connector = "";
    @JSONField(serialize = false)
    public ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();
    /**
     * Set when operand splitting throws; evaluate then returns defaultResult at once.
     */
    public boolean error = false;
    /**
     * The pipes are escaped because split takes a regex and | means alternation there; "&&" needs
     * no escaping.
     */
    public static final String OR_SPLIT_REGEX = "\\|\\|";
    public static final String NULL_LITERAL = "null";

    public WidgetCondition(String expression) {
        if (expression == null) {
            return;
        }

        // Example: "a==1&&b==2||c==3" splits into "a==1&&b==2" and "c==3", and the first child
        // then splits on "&&", so AND binds tighter than OR.
        String[] orParts = expression.split(OR_SPLIT_REGEX);
        if (orParts.length > 1) {
            this.connector = OP_OR;
            for (String part : orParts) {
                // Children are built while defaultResult still holds its initial false.
                children.add(new WidgetCondition(part, defaultResult));
            }
            return;
        }

        String[] andParts = expression.split(OP_AND);
        if (andParts.length > 1) {
            this.connector = OP_AND;
            for (String part : andParts) {
                children.add(new WidgetCondition(part, defaultResult));
            }
            return;
        }

        parseExpression(expression);
    }

    public WidgetCondition(String expression, boolean defaultResult) {
        // Assigned before any parsing so every child created below inherits it.
        this.defaultResult = defaultResult;
        if (expression == null) {
            return;
        }

        String[] orConditions = expression.split(OR_SPLIT_REGEX);
        if (orConditions.length > 1) {
            this.connector = OP_OR;
            for (String sub : orConditions) {
                children.add(new WidgetCondition(sub, defaultResult));
            }
            return;
        }

        String[] andConditions = expression.split(OP_AND);
        if (andConditions.length > 1) {
            this.connector = OP_AND;
            for (String sub : andConditions) {
                children.add(new WidgetCondition(sub, defaultResult));
            }
            return;
        }

        parseExpression(expression);
    }

    // A value list like "{a,b}" is expanded into one child condition per value,
    // joined by connectorType; a single value becomes a plain comparison.
    public final void parseOperands(String[] arr, String connectorType, String range) {
        if (arr.length < 2) {
            return;
        }
        this.connector = connectorType;
        try {
            String[] operands = splitOperands(arr[1]);
            // An empty list "{}" splits into one empty string, so it becomes a leaf comparing
            // against "".
            if (operands.length == 1) {
                this.connector = range;
                this.leftKey = arr[0];
                this.rightValue = stripBraces(arr[1]);
            } else {
                for (String value : operands) {
                    // Example: "x=={1,2}" gives children "x==1" and "x==2"; each child string
                    // reparses to a single-value leaf.
                    children.add(new WidgetCondition(arr[0] + range + value, defaultResult));
                }
            }
        } catch (Exception e) {
            // Marks the node so evaluate returns defaultResult instead of using a half-parsed
            // state.
            error = true;
        }
    }

    public boolean evaluateCurrent() {
        return evaluate();
    }

    public boolean evaluateWithData(WidgetData widgetData) {
        if (widgetData != null) {
            values.put(widgetData.getDataKey(), widgetData.getValue());
        }
        return evaluate();
    }

    public boolean evaluateWithDataList(Collection<WidgetData> dataList) {
        if (dataList != null) {
            // Iterates a copy of the passed collection, and entries with a null key or value are
            // skipped because ConcurrentHashMap rejects nulls.
            List<WidgetData> dataCopy = new ArrayList<>(dataList);
            for (WidgetData data : dataCopy) {
                if (data != null && data.getDataKey() != null && data.getValue() != null) {
                    values.put(data.getDataKey(), data.getValue());
                }
            }
        }
        return evaluate();
    }

    public boolean evaluateWithValues(Map<String, String> valueMap) {
        if (valueMap != null) {
            // Entries with an existing key overwrite the stored value.
            values.putAll(valueMap);
        }
        return evaluate();
    }

    /**
     * Each child merges this node's map into its own before evaluating. OR stops at the first true
     * child and AND at the first false one; any other connector gives defaultResult.
     */
    public final boolean evaluateChildren(Map<String, String> values) {
        if (OP_OR.equals(connector)) {
            for (WidgetCondition child : children) {
                if (child.evaluateWithValues(values)) {
                    return true;
                }
            }
            return false;
        }

        if (OP_AND.equals(connector)) {
            for (WidgetCondition child : children) {
                if (!child.evaluateWithValues(values)) {
                    return false;
                }
            }
            return true;
        }

        return defaultResult;
    }

    public boolean evaluate() {
        if (error) {
            return defaultResult;
        }

        List<WidgetCondition> children = this.children;
        ConcurrentHashMap<String, String> vars = values;
        // A node with children ignores its own leftKey and rightValue.
        if (!children.isEmpty()) {
            return evaluateChildren(vars);
        }

        String leftExpr = leftKey;
        String rightExpr = rightValue;
        if (leftExpr == null || rightExpr == null) {
            return defaultResult;
        }

        // The text returned for each side serves both as the lookup key into vars and as the
        // literal used when vars holds no non-empty value for it.
        String leftVarKey = WidgetTemplateUtils.extractExpressionContent(leftExpr);
        String rightVarKey = WidgetTemplateUtils.extractExpressionContent(rightExpr);

        boolean leftFound = false;
        boolean rightFound = false;
        String leftValue = leftVarKey;
        String rightValue = rightVarKey;
        // An empty stored string counts as not found, so that side keeps its literal text.
        if (!TextUtils.isEmpty(vars.get(leftVarKey))) {
            leftFound = true;
            leftValue = vars.get(leftVarKey);
        }
        if (!TextUtils.isEmpty(vars.get(rightVarKey))) {
            rightFound = true;
            rightValue = vars.get(rightVarKey);
        }

        try {
            if (DateTimeUtils.isValidNumberValue(leftValue)
                    && DateTimeUtils.isValidNumberValue(rightValue)) {
                // Float parsing makes "1.0" == "1" true and "5" < "10" true, neither of which a
                // text comparison would give; a connector not listed falls through to
                // defaultResult.
                float leftNum = Float.parseFloat(leftValue);
                float rightNum = Float.parseFloat(rightValue);
                switch (connector) {
                    case OP_GT:
                        return leftNum > rightNum;
                    case OP_GE:
                        return leftNum >= rightNum;
                    case OP_LT:
                        return leftNum < rightNum;
                    case OP_LE:
                        return leftNum <= rightNum;
                    case OP_NE:
                        return leftNum != rightNum;
                    case OP_EQ:
                        return leftNum == rightNum;
                    default:
                        break;
                }
            } else {
                // An unresolved "$" placeholder only matches a "null" literal
                if (leftKey.contains("$") && !leftFound) {
                    if (NULL_LITERAL.equalsIgnoreCase(rightValue)) {
                        if (OP_EQ.equals(connector)) {
                            return true;
                        }
                        if (OP_NE.equals(connector)) {
                            return false;
                        }
                    }
                    return defaultResult;
                }

                // Tests the raw field, not the resolved local that shares its name. When the left
                // side is not the literal "null", == and != compare the resolved left value with
                // the right side's unresolved text.
                if (this.rightValue.contains("$") && !rightFound) {
                    if (NULL_LITERAL.equalsIgnoreCase(leftValue)) {
                        if (OP_EQ.equals(connector)) {
                            return true;
                        }
                        if (OP_NE.equals(connector)) {
                            return false;
                        }
                    } else {
                        if (OP_EQ.equals(connector)) {
                            return TextUtils.equals(leftValue, rightValue);
                        }
                        if (OP_NE.equals(connector)) {
                            return !TextUtils.equals(leftValue, rightValue);
                        }
                    }
                    return defaultResult;
                }

                // Ordering uses String.compareTo, so it is lexicographic: "b" > "abc" is true.
                switch (connector) {
                    case OP_EQ:
                        return TextUtils.equals(leftValue, rightValue);
                    case OP_GT:
                        return leftValue.compareTo(rightValue) > 0;
                    case OP_GE:
                        return leftValue.compareTo(rightValue) >= 0;
                    case OP_LT:
                        return leftValue.compareTo(rightValue) < 0;
                    case OP_LE:
                        return leftValue.compareTo(rightValue) <= 0;
                    case OP_NE:
                        return !TextUtils.equals(leftValue, rightValue);
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception thrown while comparing, such as one from a null operand, falls back to
            // defaultResult.
            return defaultResult;
        }

        return defaultResult;
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public List<WidgetCondition> getChildren() {
        // Returns the live list, so a caller's changes alter this tree.
        return children;
    }

    public final String extractGreaterEqual(String expression) {
        // Matches ">=" anywhere in the text; returns null when it is absent.
        if (expression.contains(OP_GE)) {
            return OP_GE;
        }
        return null;
    }

    public final void parseExpression(String expression) {
        if (TextUtils.isEmpty(expression)) {
            return;
        }

        Matcher matcher = OPERATOR_PATTERN.matcher(expression);
        if (matcher.find()) {
            connector = matcher.group();
            // Double quotes are removed first, so t<="30" compares against 30. The matched
            // operator is reused as the split regex, and none of the six contains regex
            // metacharacters.
            String[] arr = expression.replace("\"", "").split(connector);
            if (OP_EQ.equals(connector)) {
                // Lists after == are joined by OR (equal to any listed value), and lists after !=
                // by AND (different from every value).
                parseOperands(arr, OP_OR, OP_EQ);
            } else if (OP_NE.equals(connector)) {
                parseOperands(arr, OP_AND, OP_NE);
            } else if (arr.length > 1) {
                // Only these operators trim both sides; for "t <= 30" leftKey becomes "t" and
                // rightValue "30".
                leftKey = arr[0].trim();
                rightValue = arr[1].trim();
            }
        }
    }

    public final String stripBraces(String value) {
        return value.replace("{", "").replace("}", "");
    }

    public void setDefaultResult(boolean defaultResult) {
        this.defaultResult = defaultResult;
        // Recurses through the whole subtree; connectors and parsed operands stay as they are.
        for (WidgetCondition child : children) {
            child.setDefaultResult(defaultResult);
        }
    }

    public final String[] splitOperands(String operandsStr) throws Exception {
        // Braces are removed wherever they occur before splitting on commas, so "{1,2}" gives
        // ["1","2"] and a bare "5" gives ["5"].
        String sanitized = operandsStr.replace("{", "").replace("}", "");
        return sanitized.split(",");
    }

}
