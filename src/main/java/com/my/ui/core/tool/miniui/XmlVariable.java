/*
 * Resolves numbers and text for XML-driven UI data. Variable attributes become exp4j variables,
 * named arrays hold string entries, and each innermost {...} macro in text is replaced with a
 * variable value, an array entry or an evaluated formula. Formulas containing @var/ and text
 * containing @array/ are resolved by ZGdx.Res.CONFIG instead. All evaluations share one
 * ExpressionBuilder, so a variable must be added before a formula uses it. After clear, the
 * builder and patArr are null and no further parsing is possible.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.my.ui.core.tool.ZGdx;

import de.congrace.exp4j.ExpressionBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class XmlVariable {

	private static final String VAR_QUOTE = "@var/";
	private static final String ARRAY_QUOTE = "@array/";
	
	private ArrayMap<String, Array<String>> arraysMap = new ArrayMap<>();
	private Array<String> varCache = new Array<>();
	/**
	 * addVar adds variables to this shared builder, and parseExpression only swaps the expression
	 * text, so variables persist across calls.
	 */
	private ExpressionBuilder expBuilder = new ExpressionBuilder("0");
	
	/**
	 * Each find is the next brace pair with no nested braces; group 1 includes the braces.
	 */
	private Pattern patMacro = Pattern.compile("(\\{([^\\{\\}]+)\\})");
	
	/**
	 * Matches name[index] with the index text in group 2, for example "items[i+1]".
	 */
	private Pattern patArr = Pattern.compile("^\\s*(\\w+)\\s*\\[(.+)\\]\\s*$");
	private Pattern patVar = Pattern.compile("^\\s*(\\w+)\\s*$");
	
    public void clear(){
    	arraysMap.clear();
    	varCache.clear();
    	expBuilder=null;
    	patArr=null;
    }
    
    public Array<String> getArray(String name){
    	return arraysMap.get(name);
    }
	
	public void parseVar(XmlReader.Element element){
		ObjectMap<String, String> vars = element.getAttributes();
		ObjectMap.Keys<String> keys = vars.keys();
		while(keys.hasNext){
			String key = keys.next();
			// The print attribute is skipped. Every other attribute value is evaluated as a
			// formula and stored as a variable under the attribute's name.
			if(StringUtils.equals(key, "print")) continue;
			float value = parseFormula(vars.get(key));
			addVar(key, value);
		}
	}
	
	public void parseArray(XmlReader.Element element){
	   String name = element.getAttribute("name", "");
	   if(name.isEmpty())throw new RuntimeException("Array missed name: "+element.toString());
	   Array<String> array = new Array<>();
	   for(int i=0,c=element.getChildCount(); i<c; i++){
		   XmlReader.Element item = element.getChild(i);
		   // Only children named entry are kept, and their macros are expanded once, when the
		   // array is loaded.
		   if("entry".equals(item.getName())){
			   array.add(parseString(item.getText()));
		   }
	   }
	   arraysMap.put(name, array);
	}
	
	public void addVar(String name, float value){
		expBuilder.withVariable(name, value);
		varCache.add(name);
	}
	
	public float parseFormula(String formula, Actor actor){
        float result;
        // Everything after the first @var/ is passed to CONFIG, and any text before it is ignored.
        if(StringUtils.contains(formula, VAR_QUOTE)){
        	String key = StringUtils.substringAfter(formula, VAR_QUOTE);
			result = ZGdx.Res.CONFIG.parseFormula(key);
		} else {
			String exp = parseString(formula, actor);
			// The check uses the raw formula, so "12" is parsed directly, while "1.5" or "-3" goes
			// through the expression parser using the macro-expanded text.
			if(StringUtils.isNumeric(formula)){
				result = Float.parseFloat(formula);
			}else{
			    result = parseExpression(exp, actor);
			}
		}
		return result;
	}
	
	public float parseFormula(String formula){
		return parseFormula(formula, null);
	}
	
	public float getVarValue(String formula){
		return parseFormula(formula);
	}
	
	public String parseString(String text, Actor actor){
        if(StringUtils.contains(text, ARRAY_QUOTE)){
			// For example, "@array/colors[1+1]" evaluates the first bracket to 2, takes the array
			// name from between "/" and "[", and asks CONFIG for "{colors[2]}".
			String indexStr = StringUtils.substringsBetween(text, "[", "]")[0];
		    int index = (int) parseFormula(indexStr);
		    String arrayName = StringUtils.substringsBetween(text, "/", "[")[0];
		    text = "{"+arrayName+"["+index+"]}";
		    return ZGdx.Res.CONFIG.parseString(text);
        }else{
		    com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder(text);
		    Matcher m = patMacro.matcher(text);	
		    int shift = 0;
		    // Macros are found in the original text only, so in "{a{b}}" just "{b}" is replaced
		    // and the outer braces are left as they are.
		    while(m.find()){
				String value = parseMacro(m.group(2), actor);
				//start position of a macro in the text including 2 chars of the braces {}; shift is
				//what the earlier replacements changed the builder's length by
				int mstart = m.start(1), mend = m.end(1);
				builder.replace(mstart + shift, mend + shift, value);
				// For example, in "a{x}b{y}" with x giving "10", the first macro spans 1..4, its
				// replacement is one character shorter, so shift becomes -1 and the second macro
				// is replaced at 4..7.
				shift += value.length() - (mend - mstart);
			}
		   if(text.contains("\\n")){
		      // A literal backslash followed by n in the text becomes a real newline.
		      return builder.toString().replaceAll("\\\\n", "\n");
		   }else{
			   return builder.toString();
		   }
        }
	}
	
	public int getIntVal(String exp){
		// The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		return (int) parseExpression(exp, null);
	}
	
	public String parseString(String text){
		return parseString(text, null);
	}
	
	public String parseMacro(String text, Actor actor){
			String sv;
		    Matcher m = patVar.matcher(text);
		    if(m.find()){
		    	// A plain word, including its surrounding spaces, is evaluated as a formula, which
		    	// resolves it as a variable.
		    	float value = parseFormula(m.group(), actor);
			    // Whole numbers are printed without a fraction: 3.0 gives "3", while 2.5 stays
			    // "2.5".
			    sv = (value%1f==0)?(String.valueOf((int) value)):(String.valueOf(value));
		    }else{
		    	m = patArr.matcher(text);
		    	if(m.find()){
		    		// The name is looked up in this object's arrays, not in CONFIG. An unknown
		    		// name leaves array null and throws a NullPointerException on get.
		    		Array<String> array = arraysMap.get(m.group(1));
		    		String exp = parseString(m.group(2), actor);
		    		float index = parseFormula(exp, actor);
		    		if(index%1f!=0) throw new RuntimeException("Array index must be integer: "+text);
		    		sv = array.get((int)index);
		    	}else{
		    		// Anything else, such as "x*2", is evaluated as a whole expression.
		    		float value = parseFormula(text, actor);
				    sv = (value%1f==0)?(String.valueOf((int) value)):(String.valueOf(value));
		    	}
		    }
		return sv;
	}
	
	public float parseExpression(String exp, Actor actor){
		expBuilder.withExpression(exp);
		double val = 0;		
		try{		
			val = expBuilder.build().calculate();
		}catch(Exception e){
			// Any build or calculation failure is rethrown with the expression text, and the
			// original exception is not attached as the cause.
			throw new RuntimeException("Crash parsing formula: "+exp);
		}
		return (float)val;
	}
}
