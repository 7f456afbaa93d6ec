/*
 * Turns a list of ValueLabel tokens into a tree of statement nodes (Expression) and value nodes
 * (ResultChain) by recursive descent. All methods share one cursor, index: each reads with
 * nextLabel and gives a token back by stepping index down when a lookahead token belongs to a
 * caller. parseStatement and parseBlock handle statements, and value parsing runs from
 * parseConditional through ever tighter levels down to parsePrimary. Every node built passes
 * through the two static interning caches, which all instances share. Errors are thrown as ufe72
 * carrying errorPos.
 */
package app.ads;

import android.util.Pair;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u640;
import com.ironsource.adqualitysdk.sdk.i.ufe72;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpressionParser {

   /**
    * Keyword texts are set once in the static block; parseStatement and parsePrimary match token
    * text against them with equals after a hash-code preselect.
    */
   public static final String CONDITION_KEYWORD;
   public static final String ALTERNATE_KEYWORD;
   public static final String COUNTED_LOOP_KEYWORD;
   public static final String CONDITIONAL_LOOP_KEYWORD;
   public static final String RESULT_KEYWORD;
   public static final String EXIT_KEYWORD;
   public static final String SKIP_KEYWORD;
   public static final String BLOCK_OPEN;
   public static final String GUARDED_BLOCK_KEYWORD;
   public static final String HANDLER_KEYWORD;
   public static final String EMPTY_VALUE_KEYWORD;
   public static final String PARENT_KEYWORD;
   public static final String DECLARATION_KEYWORD;
   /**
    * Each node is stored as both key and value, so lookups follow the node classes' own equals and
    * hashCode. No method here removes entries, so they stay for the life of the class.
    */
   public static final HashMap resultCache;
   public static final HashMap expressionCache;
   /**
    * Position of the next token to read; nextLabel advances it, and parsers step it back by one
    * when a looked-ahead token is not theirs.
    */
   public int index = 0;
   /**
    * Value handed to every ufe72 thrown here. It grows by one per statement parsed inside a block
    * and once more at each block close, not once per token.
    */
   public int errorPos = 0;
   /**
    * parseBlock raises this on entry and lowers it after the close token, so between statements it
    * equals the number of open blocks; as a byte it wraps from 127 to -128.
    */
   public byte depth = 0;

   static {
      StringFog.decrypt("", "");
      CONDITION_KEYWORD = StringFog.decrypt("", "");
      ALTERNATE_KEYWORD = StringFog.decrypt("", "");
      COUNTED_LOOP_KEYWORD = StringFog.decrypt("", "");
      CONDITIONAL_LOOP_KEYWORD = StringFog.decrypt("", "");
      RESULT_KEYWORD = StringFog.decrypt("", "");
      EXIT_KEYWORD = StringFog.decrypt("", "");
      SKIP_KEYWORD = StringFog.decrypt("", "");
      BLOCK_OPEN = StringFog.decrypt("", "");
      GUARDED_BLOCK_KEYWORD = StringFog.decrypt("", "");
      HANDLER_KEYWORD = StringFog.decrypt("", "");
      EMPTY_VALUE_KEYWORD = StringFog.decrypt("", "");
      PARENT_KEYWORD = StringFog.decrypt("", "");
      DECLARATION_KEYWORD = StringFog.decrypt("", "");
      // Both caches start empty and fill as the parse methods intern nodes.
      resultCache = new HashMap<>();
      expressionCache = new HashMap<>();
   }

   // Interns statement nodes so that equal nodes share one instance.
   public static Expression cacheExpression(Expression expression) {
      // A stored equal node wins over the argument. When none is stored, the argument is stored
      // and returned. Callers cast the result back to the class they built, for example parseBlock
      // casts it to BlockList.
      Expression cached = (Expression)expressionCache.get(expression);
      if(cached == null) {
         expressionCache.put(expression, expression);
         cached = expression;
      }

      return cached;
   }

   // Interns expression nodes so that equal nodes share one instance.
   public static ResultChain cacheResult(ResultChain result) {
      // Same lookup-or-store step as cacheExpression but over resultCache; because every stored
      // value is the key itself, a null from get means no equal node is stored yet.
      ResultChain cached = (ResultChain)resultCache.get(result);
      if(cached == null) {
         resultCache.put(result, result);
         cached = result;
      }

      return cached;
   }

   /**
    * Joins a fixed prefix, the expected text, the context (only when non-null, after its own
    * prefix), the actual text, then the hint when non-null. Callers pass partly built nodes or
    * item lists as context, so their toString lands in the message.
    */
   public static String buildErrorMessage(String expected, String actual, Object context, String hint) {
      String contextPart = context != null ? StringFog.decrypt("", "") + context : "";
      StringBuilder builder = new StringBuilder();
      builder.append(StringFog.decrypt("", ""));
      builder.append(expected);
      builder.append(contextPart);
      StringBuilders.append(builder, "", "", actual);
      return builder.append(hint != null ? StringSupport.Joiner.join("", "", hint) : "").toString();
   }

   /**
    * A match returns with no side effect; a mismatch always ends in fail, which throws. label must
    * be non-null, since its text is read directly.
    */
   public final void expectLabel(ValueLabel label, String expected, Object context, String hint) {
      if(!label.text.equals(expected)) {
         StringBuilder builder = new StringBuilder();
         StringBuilders.append(builder, "", "", expected);
         this.fail(buildErrorMessage(StringBuilders.appendAndBuild("", "", builder),
                 StringBuilders.appendAndBuild("", "",
                 new StringBuilder().append(StringFog.decrypt("", "")).append(label.text)), context, hint));
         // fail always throws, so this line is never reached; it only marks the path as ending for
         // the compiler.
         throw null;
      }
   }

   /**
    * The opening token is already consumed by the caller, either by parseStatement reading
    * BLOCK_OPEN or by an expectToken in the guarded-block case. Example: entered at depth 0,
    * blockDepth becomes 1 and is stored in the BlockList, and depth is back to 0 on return.
    */
   public final BlockList parseBlock(ArrayList list) {
      ArrayList statements = new ArrayList<>();
      byte blockDepth = ++this.depth;
      // Only a peek, so the close token stays in place until the loop ends.
      ValueLabel label = this.peekLabel(list);

      while(true) {
         String blockClose = StringFog.decrypt("", "");
         if(label.text.equals(blockClose)) {
            break;
         }

         // Counting statements here makes error positions name a statement count, not a token
         // offset.
         ++this.errorPos;
         statements.add(this.parseStatement(list));
         label = this.peekLabel(list);
      }

      // Consumes the block-close token found by the last peek.
      ++this.index;
      ++this.errorPos;
      // Lowered before interning, so statements built after this call by enclosing parsers see the
      // outer depth.
      --this.depth;
      return (BlockList)cacheExpression(new BlockList(statements, blockDepth));
   }

   public final Expression parseStatement(ArrayList list) {
      // The first token is consumed here; the default case gives it back when it is no keyword.
      String text = this.nextLabel(list).text;
      int hashCode = text.hashCode();
      String blockOpen = BLOCK_OPEN;
      // The hash only preselects; equals() confirms the keyword.
      int kind;
      // Maps the token to a kind from 0 to 9, or -1 for any other text.
      switch(hashCode) {
      case -934396624:
         kind = text.equals(RESULT_KEYWORD) ? 4 : -1;
         break;
      case -567202649:
         kind = text.equals(SKIP_KEYWORD) ? 6 : -1;
         break;
      case 59:
         kind = text.equals(StringFog.decrypt("", "")) ? 0 : -1;
         break;
      case 123:
         kind = text.equals(blockOpen) ? 7 : -1;
         break;
      case 3357:
         kind = text.equals(CONDITION_KEYWORD) ? 1 : -1;
         break;
      case 101577:
         kind = text.equals(COUNTED_LOOP_KEYWORD) ? 2 : -1;
         break;
      case 115131:
         kind = text.equals(GUARDED_BLOCK_KEYWORD) ? 8 : -1;
         break;
      case 116519:
         kind = text.equals(DECLARATION_KEYWORD) ? 9 : -1;
         break;
      case 94001407:
         kind = text.equals(EXIT_KEYWORD) ? 5 : -1;
         break;
      case 113101617:
         kind = text.equals(CONDITIONAL_LOOP_KEYWORD) ? 3 : -1;
         break;
      default:
         kind = -1;
         break;
      }

      // update is set only by the counted-loop case and elseBranch only by the condition case.
      ResultChain update = null;
      Expression elseBranch = null;
      switch(kind) {
      case 0:
         // A lone matching token is an empty statement: a ParenthesizedExpression with no value.
         return cacheExpression(new ParenthesizedExpression(null));
      case 1: {
         // Layout: opening token, condition, closing token (checked with the condition as error
         // context), then the then-statement.
         this.expectToken(list, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         ResultChain condition = this.parseConditional(list);
         String expected = StringFog.decrypt("", "");
         String hint = StringFog.decrypt("", "");
         this.expectLabel(this.nextLabel(list), expected, condition, hint);
         Expression thenBranch = this.parseStatement(list);
         // The else branch needs tokens left and the next one equal to ALTERNATE_KEYWORD;
         // otherwise elseBranch stays null. The then-statement is parsed fully first, so in nested
         // conditions the alternate attaches to the innermost one.
         if(this.index < list.size()) {
            ValueLabel label = this.peekLabel(list);
            String alternate = ALTERNATE_KEYWORD;
            if(label.text.equals(alternate)) {
               ++this.index;
               elseBranch = this.parseStatement(list);
            }
         }

         // this.depth here is the enclosing block's depth, since any block inside the branches has
         // already lowered it again.
         return cacheExpression(new CompositeCondition(condition, thenBranch, elseBranch, this.depth));
      }
      case 2: {
         this.expectToken(list, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         String separator = StringFog.decrypt("", "");
         ResultChain init;
         // An empty init is allowed: when the next token already is the separator it is skipped
         // and init stays null. Example: opening, separator, condition, separator, closing gives
         // init null and update null.
         if(!this.peekLabel(list).text.equals(separator)) {
            init = this.parseConditional(list);
            String separatorHint = StringSupport.Joiner.join("", "", separator);
            this.expectLabel(this.nextLabel(list), separator, init, separatorHint);
         } else {
            init = null;
            ++this.index;
         }

         // Unlike init and update, the condition has no empty form; parseConditional always runs
         // here.
         ResultChain condition = this.parseConditional(list);
         String expected = StringFog.decrypt("", "");
         String hint = StringFog.decrypt("", "");
         this.expectLabel(this.nextLabel(list), expected, condition, hint);
         String closing = StringFog.decrypt("", "");
         // An empty update works like an empty init: the closing token is consumed directly.
         if(!this.peekLabel(list).text.equals(closing)) {
            update = this.parseConditional(list);
            String closingHint = StringSupport.Joiner.join("", "", closing);
            this.expectLabel(this.nextLabel(list), closing, update, closingHint);
         } else {
            ++this.index;
         }

         // The body is parsed after the whole header and stored with the three header parts.
         return cacheExpression(new WhileLoopNode(init, condition, update, this.parseStatement(list)));
      }
      case 3: {
         // Opening token, condition, closing token, then the body statement, stored as a
         // FallbackChain.
         this.expectToken(list, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         ResultChain condition = this.parseConditional(list);
         this.expectToken(list, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         return cacheExpression(new FallbackChain(condition, this.parseStatement(list)));
      }
      case 4: {
         // A terminator right away means no value and the wrapper holds null; otherwise a
         // conditional is parsed. Either way the terminator is then consumed and checked with the
         // wrapper as error context.
         ValueLabel label = this.peekLabel(list);
         String terminator = StringFog.decrypt("", "");
         Expression result;
         if(label.text.equals(terminator)) {
            result = cacheExpression(new ConsentResultWrapper(null));
         } else {
            result = cacheExpression(new ConsentResultWrapper(this.parseConditional(list)));
         }

         String expected = StringFog.decrypt("", "");
         String hint = StringFog.decrypt("", "");
         this.expectLabel(this.nextLabel(list), expected, result, hint);
         return result;
      }
      case 5:
         this.expectToken(list, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         // EXIT_KEYWORD and SKIP_KEYWORD each need one following token and become BooleanLiteral
         // nodes with codes 0 and 1.
         return cacheExpression(new BooleanLiteral(0));
      case 6:
         this.expectToken(list, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         return cacheExpression(new BooleanLiteral(1));
      case 7:
         // BLOCK_OPEN was consumed by nextLabel above, as parseBlock expects.
         return this.parseBlock(list);
      case 8: {
         // Layout: BLOCK_OPEN, body block, HANDLER_KEYWORD, an opening token, one name token of
         // type u640.ﾇ, a closing token, BLOCK_OPEN, handler block.
         this.expectToken(list, blockOpen, StringFog.decrypt("", ""));
         BlockList body = this.parseBlock(list);
         String handlerHint = StringFog.decrypt("", "");
         this.expectToken(list, HANDLER_KEYWORD, handlerHint);
         this.expectToken(list, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         ValueLabel label = this.nextLabel(list);
         u640 identifier = u640.ﾇ;
         String hint = StringFog.decrypt("", "");
         // Only the token's type is checked, not its text; a wrong type fails with both types as
         // text and the body as context.
         if(!label.type.equals(identifier)) {
            this.fail(buildErrorMessage(identifier.toString(), label.type.toString(), body, hint));
            throw null;
         }

         // The handler's name becomes an interned ReferenceResolver, shared with any equal
         // reference elsewhere in the tree.
         ReferenceResolver variable = (ReferenceResolver)cacheResult(new ReferenceResolver(label.text));
         this.expectToken(list, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         this.expectToken(list, blockOpen, StringFog.decrypt("", ""));
         BlockList handler = this.parseBlock(list);
         return cacheExpression(new TryCatchBlock(body, handler, variable));
      }
      case 9: {
         // The declaration keyword is already consumed; the declarations are a list of
         // PersistentStore-parsed items ended by a closing token.
         ArrayList declarations = this.parseList(list, StringFog.decrypt("", ""), new PersistentStore(this));
         return cacheExpression(new VariableDeclarations(declarations));
      }
      default: {
         // Not a keyword: the consumed token is given back so it starts an expression, which must
         // then be followed by the statement terminator.
         --this.index;
         ResultChain value = this.parseConditional(list);
         String expected = StringFog.decrypt("", "");
         String hint = StringFog.decrypt("", "");
         this.expectLabel(this.nextLabel(list), expected, value, hint);
         return cacheExpression(new ParenthesizedExpression(value));
      }
      }
   }

   public final void fail(String message) {
      // Never returns; the exception gets the current errorPos and no cause.
      throw new ufe72(this.errorPos, message, null);
   }

   public final ResultChain parseConditional(ArrayList list) {
      // Value parsing runs parseConditional, parseLogicalOr, parseComparison, parseAdditive,
      // parseMultiplicative, parseAccess, parsePrimary, each later method binding tighter.
      ResultChain condition = this.parseLogicalOr(list);
      if(this.index < list.size()) {
         ValueLabel label = this.peekLabel(list);
         String question = StringFog.decrypt("", "");
         if(label.text.equals(question)) {
            ++this.index;
            // Both branches go through parseConditional, so a second conditional after the
            // separator becomes the whole false branch of the first.
            ResultChain whenTrue = this.parseConditional(list);
            String expected = StringFog.decrypt("", "");
            String hint = StringFog.decrypt("", "");
            this.expectLabel(this.nextLabel(list), expected, whenTrue, hint);
            ResultChain whenFalse = this.parseConditional(list);
            return cacheResult(new ConditionalExpression(condition, whenTrue, whenFalse));
         }
      }

      return condition;
   }

   /**
    * Parses a left operand, then consumes one token. If it is one of this level's two operators,
    * the right side comes from a recursive call at the same level, so a op b op c groups as a op
    * (b op c); any other token is given back. Codes 0 and 2 tell BinaryOperation which operation
    * applies.
    */
   public final ResultChain parseLogicalOr(ArrayList list) {
      ResultChain left = this.parseComparison(list);
      if(this.index < list.size()) {
         String text = this.nextLabel(list).text;
         int kind;
         switch(text.hashCode()) {
         case 1216:
            kind = text.equals(StringFog.decrypt("", "")) ? 0 : -1;
            break;
         case 3968:
            kind = text.equals(StringFog.decrypt("", "")) ? 1 : -1;
            break;
         default:
            kind = -1;
            break;
         }

         switch(kind) {
         case 0:
            return cacheResult(new BinaryOperation(left, this.parseLogicalOr(list), 0));
         case 1:
            return cacheResult(new BinaryOperation(left, this.parseLogicalOr(list), 2));
         default:
            --this.index;
            return left;
         }
      }

      return left;
   }

   /**
    * Same shape as parseLogicalOr with six operators: two build EqualityOperator with codes 1 and
    * 0, four build ComparisonOperator with codes 3, 1, 2 and 0.
    */
   public final ResultChain parseComparison(ArrayList list) {
      ResultChain left = this.parseAdditive(list);
      if(this.index < list.size()) {
         String text = this.nextLabel(list).text;
         int kind;
         switch(text.hashCode()) {
         case 60:
            kind = text.equals(StringFog.decrypt("", "")) ? 2 : -1;
            break;
         case 62:
            kind = text.equals(StringFog.decrypt("", "")) ? 3 : -1;
            break;
         case 1084:
            kind = text.equals(StringFog.decrypt("", "")) ? 1 : -1;
            break;
         case 1921:
            kind = text.equals(StringFog.decrypt("", "")) ? 4 : -1;
            break;
         case 1952:
            kind = text.equals(StringFog.decrypt("", "")) ? 0 : -1;
            break;
         case 1983:
            kind = text.equals(StringFog.decrypt("", "")) ? 5 : -1;
            break;
         default:
            kind = -1;
            break;
         }

         switch(kind) {
         case 0:
            return cacheResult(new EqualityOperator(left, this.parseComparison(list), 1));
         case 1:
            return cacheResult(new EqualityOperator(left, this.parseComparison(list), 0));
         case 2:
            return cacheResult(new ComparisonOperator(left, this.parseComparison(list), 3));
         case 3:
            return cacheResult(new ComparisonOperator(left, this.parseComparison(list), 1));
         case 4:
            return cacheResult(new ComparisonOperator(left, this.parseComparison(list), 2));
         case 5:
            return cacheResult(new ComparisonOperator(left, this.parseComparison(list), 0));
         default:
            --this.index;
            return left;
         }
      }

      return left;
   }

   /**
    * Same shape again; the first operator builds a BinaryOperation with code 1, the second an
    * ArithmeticOperation with code 2.
    */
   public final ResultChain parseAdditive(ArrayList list) {
      ResultChain left = this.parseMultiplicative(list);
      if(this.index < list.size()) {
         String text = this.nextLabel(list).text;
         int kind;
         switch(text.hashCode()) {
         case 43:
            kind = text.equals(StringFog.decrypt("", "")) ? 0 : -1;
            break;
         case 45:
            kind = text.equals(StringFog.decrypt("", "")) ? 1 : -1;
            break;
         case 1376:
            kind = text.equals(StringFog.decrypt("", "")) ? 2 : -1;
            break;
         case 1440:
            kind = text.equals(StringFog.decrypt("", "")) ? 3 : -1;
            break;
         default:
            kind = -1;
            break;
         }

         switch(kind) {
         case 0:
            return cacheResult(new BinaryOperation(left, this.parseAdditive(list), 1));
         case 1:
            return cacheResult(new ArithmeticOperation(left, this.parseAdditive(list), 2));
         case 2:
            // These two cases take no right operand and wrap the left side alone, which must be a
            // ReferenceResolver or the cast throws ClassCastException.
            return cacheResult(new CachingRequestWrapper((ReferenceResolver)left));
         case 3:
            return cacheResult(new ReferenceLookup((ReferenceResolver)left));
         default:
            --this.index;
            return left;
         }
      }

      return left;
   }

   /**
    * All three operators build ArithmeticOperation, with codes 3, 0 and 1, right side parsed
    * recursively as above.
    */
   public final ResultChain parseMultiplicative(ArrayList list) {
      ResultChain left = this.parseAccess(list);
      if(this.index < list.size()) {
         String text = this.nextLabel(list).text;
         int kind;
         switch(text.hashCode()) {
         case 37:
            kind = text.equals(StringFog.decrypt("", "")) ? 2 : -1;
            break;
         case 42:
            kind = text.equals(StringFog.decrypt("", "")) ? 0 : -1;
            break;
         case 47:
            kind = text.equals(StringFog.decrypt("", "")) ? 1 : -1;
            break;
         default:
            kind = -1;
            break;
         }

         switch(kind) {
         case 0:
            return cacheResult(new ArithmeticOperation(left, this.parseMultiplicative(list), 3));
         case 1:
            return cacheResult(new ArithmeticOperation(left, this.parseMultiplicative(list), 0));
         case 2:
            return cacheResult(new ArithmeticOperation(left, this.parseMultiplicative(list), 1));
         default:
            --this.index;
            return left;
         }
      }

      return left;
   }

   /**
    * This level loops instead of recursing, so accesses chain left to right, each wrapping the
    * target built so far.
    */
   public final ResultChain parseAccess(ArrayList list) {
      ResultChain target = this.parsePrimary(list);

      while(this.index < list.size()) {
         String text = this.nextLabel(list).text;
         int kind;
         switch(text.hashCode()) {
         case 46:
            kind = text.equals(StringFog.decrypt("", "")) ? 0 : -1;
            break;
         case 91:
            kind = text.equals(StringFog.decrypt("", "")) ? 1 : -1;
            break;
         default:
            kind = -1;
            break;
         }

         if(kind == 0) {
            target = this.parseMemberAccess(target, list);
            continue;
         }

         if(kind != 1) {
            --this.index;
            return target;
         }

         // Index form: key expression, then a closing token. If the token after that is the assign
         // text, a value is parsed and the result is a JsonAssignmentOperation; otherwise that
         // token is given back and a JsonPathAccessor reads the key.
         ResultChain key = this.parseConditional(list);
         String expected = StringFog.decrypt("", "");
         String hint = StringFog.decrypt("", "");
         this.expectLabel(this.nextLabel(list), expected, key, hint);
         ValueLabel next = this.nextLabel(list);
         String assign = StringFog.decrypt("", "");
         if(next.text.equals(assign)) {
            ResultChain value = this.parseConditional(list);
            target = cacheResult(new JsonAssignmentOperation(target, key, value));
            continue;
         }

         --this.index;
         target = cacheResult(new JsonPathAccessor(target, key));
      }

      return target;
   }

   /**
    * Called after the member-access token is consumed; the name token must be of type u640.ﾇ.
    */
   public final ResultChain parseMemberAccess(ResultChain target, ArrayList list) {
      ValueLabel name = this.nextLabel(list);
      u640 type = name.type;
      u640 identifier = u640.ﾇ;
      ArrayList typeArguments = null;
      if(type != identifier) {
         String message = StringFog.decrypt("", "") + name;
         // A wrong-type name throws here directly rather than through fail, with the whole token
         // appended to the message.
         throw new ufe72(this.errorPos, message, null);
      }

      ValueLabel next = this.nextLabel(list);
      String typeArgumentsOpen = StringFog.decrypt("", "");
      boolean hasTypeArguments = next.text.equals(typeArgumentsOpen);
      String member = name.text;
      // With typeArgumentsOpen, items come from ParameterParser(this, 5), one more expected token
      // follows, then an argument list. With callOpen, only the argument list follows. Otherwise
      // that token is given back and the result is a FieldAccess.
      if(hasTypeArguments) {
         typeArguments = this.parseList(list, StringFog.decrypt("", ""), new ParserAdapters.ParameterParser(this, 5));
         String expected = StringFog.decrypt("", "");
         String hint = StringFog.decrypt("", "");
         this.expectLabel(this.nextLabel(list), expected, typeArguments, hint);
      } else {
         String callOpen = StringFog.decrypt("", "");
         if(!next.text.equals(callOpen)) {
            --this.index;
            return cacheResult(new FieldAccess(target, member));
         }
      }

      ArrayList arguments = this.parseList(list, StringFog.decrypt("", ""), new ParserHelpers.AppDatabase(this));
      // typeArguments stays null for a call without them, and ReflectiveInvocation receives that
      // null.
      return cacheResult(new ReflectiveInvocation(target, member, typeArguments, arguments));
   }

   /**
    * Dispatches on the token's type first and then on its text.
    */
   public final ResultChain parsePrimary(ArrayList list) {
      ValueLabel label = this.nextLabel(list);
      u640 type = label.type;
      u640 identifier = u640.ﾇ;
      int kind = -1;
      // After a name, one more token decides: the hash-61 text means assignment, a ChainedRule of
      // the name and a full conditional value; the hash-40 text means a call, a FunctionExpression
      // with an argument list; anything else is given back and the name stays a plain
      // ReferenceResolver.
      if(type == identifier) {
         String name = label.text;
         String next = this.nextLabel(list).text;
         int hashCode = next.hashCode();
         if(hashCode != 40) {
            if(hashCode == 61 && next.equals(StringFog.decrypt("", ""))) {
               kind = 0;
            }
         } else if(next.equals(StringFog.decrypt("", ""))) {
            kind = 1;
         }

         if(kind != 0) {
            if(kind != 1) {
               --this.index;
               return cacheResult(new ReferenceResolver(name));
            }

            return cacheResult(new FunctionExpression(name, this.parseList(list, StringFog.decrypt("", ""), new ParserHelpers.AppDatabase(this))));
         }

         ReferenceResolver variable = (ReferenceResolver)cacheResult(new ReferenceResolver(name));
         ResultChain value = this.parseConditional(list);
         return cacheResult(new ChainedRule(variable, value));
      }

      // Literal types; the code passed to LiteralExpression is 3 for int, 4 for long, 0 for
      // double, 1 for boolean and 2 for text.
      if(type == u640.ﻛ || (type == u640.ﻐ || (type == u640.ﻏ || type == u640.ﺙ))) {
         if(type == u640.ﻐ) {
            try {
               // int is tried first, then long: 3000000000 is above Integer.MAX_VALUE 2147483647,
               // so parseInt throws and the value becomes a Long with code 4. Digits too large
               // even for long fall through to a text literal with code 2.
               Integer integerValue = Integer.parseInt(label.text);
               return cacheResult(new LiteralExpression(integerValue, 3));
            } catch (Exception e) {
               try {
                  Long longValue = Long.parseLong(label.text);
                  return cacheResult(new LiteralExpression(longValue, 4));
               } catch (Exception ignored) {
                  // Not an integral number; it is kept as text below.
               }
            }
         } else {
            if(type == u640.ﻏ) {
               // parseDouble failures are not caught here, so a malformed token escapes as
               // NumberFormatException.
               Double doubleValue = Double.parseDouble(label.text);
               return cacheResult(new LiteralExpression(doubleValue, 0));
            }

            if(type == u640.ﺙ) {
               // parseBoolean returns true only for the text true in any letter case; any other
               // text gives false, never an error.
               Boolean booleanValue = Boolean.parseBoolean(label.text);
               return cacheResult(new LiteralExpression(booleanValue, 1));
            }
         }

         // Reached by u640.ﻛ tokens and by u640.ﻐ text that fits neither int nor long.
         String textValue = StringUtils.unescape(label.text);
         return cacheResult(new LiteralExpression(textValue, 2));
      }

      if(type == u640.ﱡ) {
         String className = label.text;
         return cacheResult(new ClassNameResolver(className));
      }

      // PARENT_KEYWORD needs one expected token and then parses a member access on a reference
      // named PARENT_KEYWORD; EMPTY_VALUE_KEYWORD yields SharedValue.INSTANCE; any other keyword
      // makes this method return null.
      if(type == u640.ﾒ) {
         String keyword = label.text;
         int hashCode = keyword.hashCode();
         if(hashCode != 3392903) {
            if(hashCode == 109801339 && keyword.equals(PARENT_KEYWORD)) {
               kind = 1;
            }
         } else if(keyword.equals(EMPTY_VALUE_KEYWORD)) {
            kind = 0;
         }

         if(kind != 0) {
            if(kind != 1) {
               return null;
            }

            String expected = StringFog.decrypt("", "");
            String hint = StringFog.decrypt("", "");
            this.expectLabel(this.nextLabel(list), expected, label, hint);
            String parent = PARENT_KEYWORD;
            return this.parseMemberAccess(cacheResult(new ReferenceResolver(parent)), list);
         }

         // Takes the class lock before reading the shared instance.
         synchronized(SharedValue.class) {}
         return SharedValue.INSTANCE;
      }

      // Any remaining token must be of type u640.ｋ, read as operator text; other types fail with
      // the token in the message.
      if(type != u640.ｋ) {
         this.fail(StringFog.decrypt("", "") + label);
         throw null;
      }

      String operator = label.text;
      int hashCode = operator.hashCode();
      if(hashCode != 33) {
         if(hashCode != 40) {
            if(hashCode != 45) {
               if(hashCode != 91) {
                  if(hashCode == 123 && operator.equals(BLOCK_OPEN)) {
                     kind = 2;
                  }
               } else if(operator.equals(StringFog.decrypt("", ""))) {
                  kind = 1;
               }
            } else if(operator.equals(StringFog.decrypt("", ""))) {
               kind = 4;
            }
         } else if(operator.equals(StringFog.decrypt("", ""))) {
            kind = 0;
         }
      } else if(operator.equals(StringFog.decrypt("", ""))) {
         kind = 3;
      }

      // Kinds: 0 grouping, 1 list, 2 map (BLOCK_OPEN), 3 NegatedExpression prefix, 4 zero-based
      // prefix.
      switch(kind) {
      case 0: {
         // The grouped value is wrapped in DeferredValue, and that wrapper is the error context if
         // the closing token is missing.
         ResultChain inner = this.parseConditional(list);
         ResultChain grouped = cacheResult(new DeferredValue(inner));
         String expected = StringFog.decrypt("", "");
         String hint = StringFog.decrypt("", "");
         this.expectLabel(this.nextLabel(list), expected, grouped, hint);
         return grouped;
      }
      case 1: {
         ArrayList items = this.parseList(list, StringFog.decrypt("", ""), new ParserHelpers.AppDatabase(this));
         return cacheResult(new ArrayExpression(items));
      }
      case 2: {
         HashMap entries = new HashMap<>();
         // KeyValueParser yields Pairs of String key and value node; for a repeated key the later
         // put replaces the earlier value.
         for(Pair pair : (ArrayList<Pair>)this.parseList(list, StringFog.decrypt("", ""),
                 new KeyValueParser(this))) {
            entries.put((String)pair.first, (ResultChain)pair.second);
         }

         return cacheResult(new JsonObjectTemplate(entries));
      }
      case 3: {
         // The operand is parsed at the access level, so member accesses and indexes after it bind
         // to the operand before NegatedExpression wraps it.
         ResultChain operand = this.parseAccess(list);
         return cacheResult(new NegatedExpression(operand));
      }
      case 4: {
         // Built as an ArithmeticOperation with the interned integer literal 0 on the left and
         // code 2, the code the additive level uses for its second operator. The operand comes
         // from parsePrimary, so accesses after it are applied by the calling loop to the whole
         // ArithmeticOperation.
         Integer zero = 0;
         ResultChain zeroLiteral = cacheResult(new LiteralExpression(zero, 3));
         ResultChain operand = this.parsePrimary(list);
         return cacheResult(new ArithmeticOperation(zeroLiteral, operand, 2));
      }
      default:
         this.fail(StringFog.decrypt("", "") + label.text);
         throw null;
      }
   }

   /**
    * The caller has consumed the opening token. An immediate closing token gives an empty list;
    * otherwise that token is given back and items are parsed while each following token is the
    * separator, and the last token read must be closing. Example: item, separator, item, closing
    * gives two items and leaves index just past closing.
    */
   public final ArrayList parseList(ArrayList list, String closing, ItemParser itemParser) {
      ArrayList items = new ArrayList<>();
      if(!this.nextLabel(list).text.equals(closing)) {
         --this.index;
         items.add(itemParser.parse(list));
         ValueLabel label = this.nextLabel(list);

         while(true) {
            String separator = StringFog.decrypt("", "");
            if(!label.text.equals(separator)) {
               break;
            }

            items.add(itemParser.parse(list));
            label = this.nextLabel(list);
         }

         StringBuilder builder = new StringBuilder();
         StringBuilders.append(builder, "", "", closing);
         this.expectLabel(label, closing, items, StringBuilders.appendAndBuild("", "", builder));
         return items;
      }

      return items;
   }

   /**
    * Consumes one token and requires its text to equal expected, with no context in any error.
    */
   public final void expectToken(ArrayList list, String expected, String hint) {
      this.expectLabel(this.nextLabel(list), expected, null, hint);
   }

   /**
    * Returns the current token and advances index by one. Running off the end throws ufe72, and
    * the catch turns other exceptions, such as a ClassCastException from a non-ValueLabel element,
    * into ufe72 with the cause kept.
    */
   public final ValueLabel nextLabel(List list) {
      try {
         if(this.index >= list.size()) {
            String message = StringFog.decrypt("", "");
            throw new ufe72(this.errorPos, message, null);
         }

         return (ValueLabel)list.get(this.index++);
      } catch (Exception e) {
         String message = StringFog.decrypt("", "");
         throw new ufe72(this.errorPos, message, e);
      }
   }

   /**
    * Same lookup without moving index; past the end it returns null instead of throwing.
    * parseStatement and parseConditional compare index with the list size before peeking.
    */
   public final ValueLabel peekLabel(ArrayList list) {
      try {
         if(this.index < list.size()) {
            return (ValueLabel)list.get(this.index);
         }

         return null;
      } catch (Exception e) {
         String message = StringFog.decrypt("", "");
         throw new ufe72(this.errorPos, message, e);
      }
   }
}
